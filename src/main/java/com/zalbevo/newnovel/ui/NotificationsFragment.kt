/*
 * Shows up to six book lists, each made of a header row and a RecyclerView, fed by the six
 * LiveData lists of NotificationsViewModel. onCreateView inflates the view binding and builds one
 * adapter per list. It wires header clicks to ItemActivity and item clicks to BookActivity, then
 * observes the lists and asks the view model to load with 1. A header and its list are set visible
 * only when that list arrives non-empty. Under SourceType.ONLY_TWO the first five headers get
 * fixed titles and open their own ranking paths, and onDestroyView drops the binding.
 */
package com.zalbevo.newnovel.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalbevo.newnovel.NovelApp
import com.zalbevo.newnovel.SourceType
import com.zalbevo.newnovel.adapter.BookHomeListAapter
import com.zalbevo.newnovel.databinding.FragmentNotificationsBinding
import kotlinx.android.synthetic.main.fragment_notifications.view.*

class NotificationsFragment : Fragment() {

    // Obtained with ViewModelProvider(this), so it is scoped to the fragment rather than to the
    // view and outlives view recreation.
    private lateinit var notificationsViewModel: NotificationsViewModel
    // Non-null only from the inflate in onCreateView until onDestroyView.
    private var _binding: FragmentNotificationsBinding? = null

    // Throws if read outside that window, so it must only be used while the view exists.
    private val binding get() = _binding!!
    // adapter0N always pairs with mRecyclerView0N, type0NLL and list0N; these lateinit fields
    // throw if touched before onCreateView runs.
    lateinit var adapter01: BookHomeListAapter
    lateinit var adapter02: BookHomeListAapter
    lateinit var adapter03: BookHomeListAapter
    lateinit var adapter04: BookHomeListAapter
    lateinit var adapter05: BookHomeListAapter
    lateinit var adapter06: BookHomeListAapter

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {

        notificationsViewModel =
            ViewModelProvider(this).get(NotificationsViewModel::class.java)

        _binding = FragmentNotificationsBinding.inflate(inflater, container, false)
        val root: View = binding.root

        // Fresh adapters are built on every onCreateView, so a recreated view starts empty until
        // each LiveData delivers its current value to the new observers below.
        adapter01 = BookHomeListAapter()
        adapter02 = BookHomeListAapter()
        adapter03 = BookHomeListAapter()
        adapter04 = BookHomeListAapter()
        adapter05 = BookHomeListAapter()
        adapter06 = BookHomeListAapter()
        // In ONLY_TWO mode each of the first five headers passes its own path and a title matching
        // the header titles set further down; every other mode falls back to createIntent(it,
        // "1").
        binding.type01LL.setOnClickListener {
            // context is null once the fragment is detached, and the click is then ignored.
            context?.let {
                if (NovelApp.instance.sourceType == SourceType.ONLY_TWO) {
                    ItemActivity.createIntent(it, "/rk/7/0", "", "点击榜", 1)
                } else
                    ItemActivity.createIntent(it, "1")
            }
        }
        binding.type02LL.setOnClickListener {
            context?.let {
                if (NovelApp.instance.sourceType == SourceType.ONLY_TWO) {
                    ItemActivity.createIntent(it, "/rk/9/0", "", " 阅读指数榜", 1)
                } else
                    ItemActivity.createIntent(it, "1")
            }
        }
        binding.type03LL.setOnClickListener {
            context?.let {
                if (NovelApp.instance.sourceType == SourceType.ONLY_TWO) {
                    ItemActivity.createIntent(it, "/rk/10/0", "", "热度榜", 1)
                } else
                    ItemActivity.createIntent(it, "1")
            }
        }
        binding.type04LL.setOnClickListener {
            context?.let {
                if (NovelApp.instance.sourceType == SourceType.ONLY_TWO) {
                    ItemActivity.createIntent(it, "/rk/11/0", "", "粉丝榜", 1)
                } else
                    ItemActivity.createIntent(it, "1")
            }
        }
        binding.type05LL.setOnClickListener {
            context?.let {
                if (NovelApp.instance.sourceType == SourceType.ONLY_TWO) {
                    ItemActivity.createIntent(it, "/rk/13/0", "", "推荐榜", 1)
                } else
                    ItemActivity.createIntent(it, "1")
            }
        }
        // The sixth header has no ONLY_TWO branch and always opens with "1".
        binding.type06LL.setOnClickListener {
            context?.let {
                ItemActivity.createIntent(it, "1")
            }
        }

        // A null item from getItem is skipped, so nothing opens. Otherwise BookActivity gets the
        // book's own id and sourceType, so a list can mix sources.
        adapter01.setOnItemClickListener { _, _, position ->
            activity?.let {
                adapter01.getItem(position)?.let { book ->
                    BookActivity.createIntent(it, book.id, book.sourceType)
                }
            }
        }
        adapter02.setOnItemClickListener { _, _, position ->
            activity?.let {
                adapter02.getItem(position)?.let { book ->
                    BookActivity.createIntent(it, book.id, book.sourceType)
                }
            }
        }
        adapter03.setOnItemClickListener { _, _, position ->
            activity?.let {
                adapter03.getItem(position)?.let { book ->
                    BookActivity.createIntent(it, book.id, book.sourceType)
                }
            }
        }
        adapter04.setOnItemClickListener { _, _, position ->
            activity?.let {
                adapter04.getItem(position)?.let { book ->
                    BookActivity.createIntent(it, book.id, book.sourceType)
                }
            }
        }
        adapter05.setOnItemClickListener { _, _, position ->
            activity?.let {
                adapter05.getItem(position)?.let { book ->
                    BookActivity.createIntent(it, book.id, book.sourceType)
                }
            }
        }
        adapter06.setOnItemClickListener { _, _, position ->
            activity?.let {
                adapter06.getItem(position)?.let { book ->
                    BookActivity.createIntent(it, book.id, book.sourceType)
                }
            }
        }


        // Each list needs its own LinearLayoutManager; one instance cannot be shared between
        // RecyclerViews.
        root.mRecyclerView01.layoutManager = LinearLayoutManager(activity)
        root.mRecyclerView02.layoutManager = LinearLayoutManager(activity)
        root.mRecyclerView03.layoutManager = LinearLayoutManager(activity)
        root.mRecyclerView04.layoutManager = LinearLayoutManager(activity)
        root.mRecyclerView05.layoutManager = LinearLayoutManager(activity)
        root.mRecyclerView06.layoutManager = LinearLayoutManager(activity)
        root.mRecyclerView01.adapter = adapter01
        root.mRecyclerView02.adapter = adapter02
        root.mRecyclerView03.adapter = adapter03
        root.mRecyclerView04.adapter = adapter04
        root.mRecyclerView05.adapter = adapter05
        root.mRecyclerView06.adapter = adapter06
        // With nested scrolling off, these RecyclerViews stop dispatching nested scroll events to
        // a scrolling parent.
        root.mRecyclerView01.isNestedScrollingEnabled = false
        root.mRecyclerView02.isNestedScrollingEnabled = false
        root.mRecyclerView03.isNestedScrollingEnabled = false
        root.mRecyclerView04.isNestedScrollingEnabled = false
        root.mRecyclerView05.isNestedScrollingEnabled = false
        root.mRecyclerView06.isNestedScrollingEnabled = false


        // Observing with viewLifecycleOwner stops delivery after onDestroyView, so binding is
        // non-null inside these callbacks. For a null list, list?.isNotEmpty() is null and null ==
        // true is false, so null and empty lists both leave visibility and the adapter's old data
        // unchanged.
        notificationsViewModel.list01.observe(viewLifecycleOwner, Observer { list ->
            if (list?.isNotEmpty() == true) {
                binding.type01LL.visibility = View.VISIBLE
                binding.mRecyclerView01.visibility = View.VISIBLE
                // setNewData replaces the adapter's whole contents with the delivered list.
                adapter01.setNewData(list)
            }
        })
        notificationsViewModel.list02.observe(viewLifecycleOwner, Observer { list ->
            if (list?.isNotEmpty() == true) {
                binding.type02LL.visibility = View.VISIBLE
                binding.mRecyclerView02.visibility = View.VISIBLE
                adapter02.setNewData(list)
            }
        })
        notificationsViewModel.list03.observe(viewLifecycleOwner, Observer { list ->
            if (list?.isNotEmpty() == true) {
                binding.type03LL.visibility = View.VISIBLE
                binding.mRecyclerView03.visibility = View.VISIBLE
                adapter03.setNewData(list)
            }
        })
        notificationsViewModel.list04.observe(viewLifecycleOwner, Observer { list ->
            if (list?.isNotEmpty() == true) {
                binding.type04LL.visibility = View.VISIBLE
                binding.mRecyclerView04.visibility = View.VISIBLE
                adapter04.setNewData(list)
            }
        })
        notificationsViewModel.list05.observe(viewLifecycleOwner, Observer { list ->
            if (list?.isNotEmpty() == true) {
                binding.type05LL.visibility = View.VISIBLE
                binding.mRecyclerView05.visibility = View.VISIBLE
                adapter05.setNewData(list)
            }
        })
        notificationsViewModel.list06.observe(viewLifecycleOwner, Observer { list ->
            if (list?.isNotEmpty() == true) {
                binding.type06LL.visibility = View.VISIBLE
                binding.mRecyclerView06.visibility = View.VISIBLE
                adapter06.setNewData(list)
            }
        })

        // Only the first five titles change; tvTitle06 keeps whatever text the layout gives it.
        if (NovelApp.instance.sourceType == SourceType.ONLY_TWO) {
            binding.tvTitle01.text = "点击榜"
            binding.tvTitle02.text = "阅读指数榜"
            binding.tvTitle03.text = "热度榜"
            binding.tvTitle04.text = "粉丝榜"
            binding.tvTitle05.text = "推荐榜"
        }

        // Runs on every view creation, so returning to this screen reloads the data; results reach
        // the UI only through the observers registered above.
        notificationsViewModel.loadeData(1)
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy, since the fragment can outlive its view, for example while
        // on the back stack.
        _binding = null
    }
}

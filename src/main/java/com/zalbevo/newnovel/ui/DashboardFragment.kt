/*
 * Builds a home screen with six book sections, each made of a header row, a title and a
 * RecyclerView list filled from DashboardViewModel. onCreateView creates six fresh adapters, wires
 * the header and item clicks, attaches the adapters to their lists, then observes the ViewModel's
 * six LiveData lists so that each section appears once it has data. Headers one to five open
 * ItemActivity with a ranking path when the app's source type is ONLY_TWO, and with "2" otherwise.
 * Loading starts only while the first list is still null or empty. The binding is valid only
 * between onCreateView and onDestroyView.
 */
package com.zalbevo.newnovel.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalbevo.newnovel.NovelApp
import com.zalbevo.newnovel.R
import com.zalbevo.newnovel.SourceType
import com.zalbevo.newnovel.adapter.BookHomeListAapter
import com.zalbevo.newnovel.databinding.FragmentDashboardBinding

class DashboardFragment : Fragment() {

    /**
     * Obtained with ViewModelProvider(this), so it is scoped to the fragment and keeps its lists
     * when the view is destroyed and recreated.
     */
    private lateinit var dashboardViewModel: DashboardViewModel
    private var _binding: FragmentDashboardBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!
    /**
     * One adapter per section, paired by number with mRecyclerView01 to 06, type01LL to 06 and
     * list01 to 06. They are replaced on every onCreateView, so a reference held from an earlier
     * view is stale.
     */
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
        // Must run before the observers and the load check below, which both read this field.
        dashboardViewModel = ViewModelProvider(this)[(DashboardViewModel::class.java)]

        _binding = FragmentDashboardBinding.inflate(inflater, container, false)
        val root: View = binding.root
        // New adapters start empty; LiveData hands its latest value to the new observers, so data
        // already cached in the ViewModel refills them after the view is recreated.
        adapter01 = BookHomeListAapter()
        adapter02 = BookHomeListAapter()
        adapter03 = BookHomeListAapter()
        adapter04 = BookHomeListAapter()
        adapter05 = BookHomeListAapter()
        adapter06 = BookHomeListAapter()

        // context is null once the fragment is detached, and the click is then ignored. For
        // ONLY_TWO the call passes the path "/rk/1/0", an empty string, the section title and 1;
        // sections two to five differ only in the digit after "/rk/" and in the title.
        binding.type01LL.setOnClickListener {
            context?.let {
                if(NovelApp.getInstance().sourceType == SourceType.ONLY_TWO){
                    ItemActivity.createIntent(it, "/rk/1/0","","点击榜",1)
                }else{
                    ItemActivity.createIntent(it, "2")
                }
            }
        }
        binding.type02LL.setOnClickListener {
            context?.let {
                if(NovelApp.getInstance().sourceType == SourceType.ONLY_TWO){
                    ItemActivity.createIntent(it, "/rk/2/0","","阅读指数榜",1)
                }else{
                    ItemActivity.createIntent(it, "2")
                }
            }
        }
        binding.type03LL.setOnClickListener {
            context?.let {
                if(NovelApp.getInstance().sourceType == SourceType.ONLY_TWO){
                    ItemActivity.createIntent(it, "/rk/3/0","","热度榜",1)
                }else{
                    ItemActivity.createIntent(it, "2")
                }
            }
        }
        binding.type04LL.setOnClickListener {
            context?.let {
                if(NovelApp.getInstance().sourceType == SourceType.ONLY_TWO){
                    ItemActivity.createIntent(it, "/rk/4/0","","粉丝榜",1)
                }else{
                    ItemActivity.createIntent(it, "2")
                }

            }
        }
        binding.type05LL.setOnClickListener {
            context?.let {
                if(NovelApp.getInstance().sourceType == SourceType.ONLY_TWO){
                    ItemActivity.createIntent(it, "/rk/5/0","","推荐榜",1)
                }else{
                    ItemActivity.createIntent(it, "2")
                }
            }
        }

        // Unlike the other five headers, this one does not check the source type, so it always
        // opens with "2".
        binding.type06LL.setOnClickListener {
            context?.let {
                ItemActivity.createIntent(it,"2")
            }
        }

        // getItem can return null for a position the adapter no longer holds, and the let then
        // skips the launch. The book's own sourceType is passed to BookActivity, so a book opens
        // with its own source even when the app's current source differs.
        adapter01.setOnItemClickListener { adapter, itemView, position ->
            activity?.let {
                adapter01.getItem(position)?.let { book -> BookActivity.createIntent(it, book.id, book.sourceType) }
            }
        }

        adapter02.setOnItemClickListener { adapter, itemView, position ->
            activity?.let {
                adapter02.getItem(position)?.let { book -> BookActivity.createIntent(it, book.id, book.sourceType) }
            }
        }

        adapter03.setOnItemClickListener { adapter, itemView, position ->
            activity?.let {
                adapter03.getItem(position)?.let { book -> BookActivity.createIntent(it, book.id, book.sourceType) }
            }
        }

        adapter04.setOnItemClickListener { adapter, itemView, position ->
            activity?.let {
                adapter04.getItem(position)?.let { book -> BookActivity.createIntent(it, book.id, book.sourceType) }
            }
        }


        adapter05.setOnItemClickListener { adapter, itemView, position ->
            activity?.let {
                adapter05.getItem(position)?.let { book -> BookActivity.createIntent(it, book.id, book.sourceType) }
            }
        }

        adapter06.setOnItemClickListener { adapter, itemView, position ->
            activity?.let {
                adapter06.getItem(position)?.let { book -> BookActivity.createIntent(it, book.id, book.sourceType) }
            }
        }


        // Each list gets its own vertical LinearLayoutManager; a layout manager instance cannot be
        // shared between RecyclerViews.
        root.findViewById<RecyclerView>(R.id.mRecyclerView01).layoutManager =
            LinearLayoutManager(activity)
        root.findViewById<RecyclerView>(R.id.mRecyclerView02).layoutManager =
            LinearLayoutManager(activity)
        root.findViewById<RecyclerView>(R.id.mRecyclerView03).layoutManager =
            LinearLayoutManager(activity)
        root.findViewById<RecyclerView>(R.id.mRecyclerView04).layoutManager =
            LinearLayoutManager(activity)
        root.findViewById<RecyclerView>(R.id.mRecyclerView05).layoutManager =
            LinearLayoutManager(activity)
        root.findViewById<RecyclerView>(R.id.mRecyclerView06).layoutManager =
            LinearLayoutManager(activity)


        root.findViewById<RecyclerView>(R.id.mRecyclerView01).adapter = adapter01
        root.findViewById<RecyclerView>(R.id.mRecyclerView02).adapter = adapter02
        root.findViewById<RecyclerView>(R.id.mRecyclerView03).adapter = adapter03
        root.findViewById<RecyclerView>(R.id.mRecyclerView04).adapter = adapter04
        root.findViewById<RecyclerView>(R.id.mRecyclerView05).adapter = adapter05
        root.findViewById<RecyclerView>(R.id.mRecyclerView06).adapter = adapter06

        // With nested scrolling disabled, the lists do not take part in nested scrolling with a
        // scrolling parent.
        root.findViewById<RecyclerView>(R.id.mRecyclerView01).isNestedScrollingEnabled = false
        root.findViewById<RecyclerView>(R.id.mRecyclerView02).isNestedScrollingEnabled = false
        root.findViewById<RecyclerView>(R.id.mRecyclerView03).isNestedScrollingEnabled = false
        root.findViewById<RecyclerView>(R.id.mRecyclerView04).isNestedScrollingEnabled = false
        root.findViewById<RecyclerView>(R.id.mRecyclerView05).isNestedScrollingEnabled = false
        root.findViewById<RecyclerView>(R.id.mRecyclerView06).isNestedScrollingEnabled = false
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so
        // binding is never read after onDestroyView. A null or empty list changes nothing: the
        // header and list keep the visibility they already had and the adapter keeps its old
        // items. Any list with at least one book, for example a size of 3, shows the header and
        // the list and replaces the adapter's data.
        dashboardViewModel.list01.observe(viewLifecycleOwner) {
            it?.let {
                if(it.size>0){
                    binding.type01LL.visibility = View.VISIBLE
                    binding.mRecyclerView01.visibility = View.VISIBLE
                    adapter01.setNewData(it)
                }
            }
        }
        dashboardViewModel.list02.observe(viewLifecycleOwner) {
            it?.let {
                if(it.size>0){
                    binding.type02LL.visibility = View.VISIBLE
                    binding.mRecyclerView02.visibility = View.VISIBLE
                    adapter02.setNewData(it)
                }
            }
        }
        dashboardViewModel.list03.observe(viewLifecycleOwner) {
            it?.let {
                if(it.size>0){
                    binding.type03LL.visibility = View.VISIBLE
                    binding.mRecyclerView03.visibility = View.VISIBLE
                    adapter03.setNewData(it)
                }
            }
        }
        dashboardViewModel.list04.observe(viewLifecycleOwner) {
            it?.let {
                if(it.size>0){
                    binding.type04LL.visibility = View.VISIBLE
                    binding.mRecyclerView04.visibility = View.VISIBLE
                    adapter04.setNewData(it)
                }
            }
        }
        dashboardViewModel.list05.observe(viewLifecycleOwner) {
            it?.let {
                if(it.size>0){
                    binding.type05LL.visibility = View.VISIBLE
                    binding.mRecyclerView05.visibility = View.VISIBLE
                    adapter05.setNewData(it)
                }
            }
        }
        dashboardViewModel.list06.observe(viewLifecycleOwner) {
            it?.let {
                if(it.size>0){
                    binding.type06LL.visibility = View.VISIBLE
                    binding.mRecyclerView06.visibility = View.VISIBLE
                    adapter06.setNewData(it)
                }
            }
        }

        // For any other source type, the titles keep the text set in the layout.
        if(NovelApp.getInstance().sourceType == SourceType.ONLY_TWO){
            binding.tvTitle01.text = "点击榜"
            binding.tvTitle02.text = "阅读指数榜"
            binding.tvTitle03.text = "热度榜"
            binding.tvTitle04.text = "粉丝榜"
            binding.tvTitle05.text = "推荐榜"
        }

        // Only list01 is checked. Once it holds at least one book, a recreated view reuses the
        // ViewModel's data and loads nothing. While it is null or empty, each new view calls
        // loadeData(1) again.
        if(dashboardViewModel.list01.value == null || dashboardViewModel.list01.value?.size == 0 ){
            dashboardViewModel.loadeData(1)
        }
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy while the fragment itself may live on; using binding after
        // this point throws a NullPointerException from the !! in the getter.
        _binding = null
    }

}

/*
 * Shows the bookshelf list and lets the user open, delete or switch source lines for books.
 * onResume reads the shelf from the database, converts each BookBean into a BookListBean and posts
 * the result to homeViewModel.list. The observer in onCreateView then appends an item of type 1 at
 * the end and hands the list to LocalAdapter. The click handlers index homeViewModel.list.value by
 * adapter position, which lines up because the observer mutates that same list object. The binding
 * exists only between onCreateView and onDestroyView.
 */
package com.zalbevo.newnovel.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.zalbevo.newnovel.MainActivity
import com.zalbevo.newnovel.NovelApp
import com.zalbevo.newnovel.R
import com.zalbevo.newnovel.SourceType
import com.zalbevo.newnovel.adapter.LocalAdapter
import com.zalbevo.newnovel.databinding.FragmentHomeBinding
import com.zalbevo.newnovel.model.BookBean
import com.zalbevo.newnovel.model.BookListBean

class HomeFragment : Fragment() {
    lateinit var adapter: LocalAdapter
    /**
     * The list currently shown. After the first update it is replaced by the observed ViewModel
     * list, so from then on it is the same object as homeViewModel.list.value.
     */
    lateinit var list: MutableList<BookListBean>

    private var _binding: FragmentHomeBinding? = null
    /**
     * Throws if read outside the onCreateView to onDestroyView window, because _binding is null
     * there.
     */
    private val binding get() = _binding!!
    internal lateinit var homeViewModel: HomeViewModel
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        homeViewModel =
            ViewModelProvider(this).get(HomeViewModel::class.java)

        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        val root: View = binding.root
        root.findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager =
            LinearLayoutManager(activity)
        // Placeholder content until the first observer update: only the single type-1 item, so it
        // shows even before the shelf is loaded.
        list = mutableListOf<BookListBean>(
            BookListBean(1)
        )
        adapter = LocalAdapter(list)
        root.findViewById<RecyclerView>(R.id.mRecyclerView).adapter = adapter
        // Long press on the title sets the source flags from sourceType. ALL sets only sourceOne,
        // ONLY_ONE sets only sourceTwo, and any other value sets both. MainActivity is then
        // started and the current activity finished. Returning true consumes the long click.
        binding.tvTitle.setOnLongClickListener {
            if (NovelApp.getInstance().sourceType == SourceType.ALL) {
                NovelApp.getInstance().sourceOne = true
                NovelApp.getInstance().sourceTwo = false
                ToastUtils.showShort("只切换线路一")
            } else if (NovelApp.getInstance().sourceType == SourceType.ONLY_ONE) {
                NovelApp.getInstance().sourceOne = false
                NovelApp.getInstance().sourceTwo = true
                ToastUtils.showShort("只切换线路二")
            } else {
                NovelApp.getInstance().sourceOne = true
                NovelApp.getInstance().sourceTwo = true
                ToastUtils.showShort("切换全线路")
            }
            startActivity(Intent(context, MainActivity::class.java))
            activity?.finish()
            true
        }
        // A type-1 row navigates to the dashboard destination. Any other row opens BookActivity
        // for the book at the same index in the ViewModel list.
        adapter.setOnItemClickListener { adapter, view, position ->
            when (list.get(position).getItemType()) {
                1 -> findNavController().navigate(R.id.navigation_dashboard)
                else -> activity?.let {
                    homeViewModel.list.value!!.get(position)?.let { book ->
                        BookActivity.createIntent(
                            it,
                            book.id,
                            book.sourceType)
                    }
                }
            }
        }
        // Only clicks on the moreLL child open the confirm dialog; all other child clicks are
        // ignored.
        adapter.setOnItemChildClickListener { _, view, position ->
            if (view.id != R.id.moreLL) return@setOnItemChildClickListener
            ConfirmDialog().show(activity, object : ConfirmDialog.OnDialogClickListener {
                    override fun onDelete() {
                        try {
                            // Delete removes the database row by id alone, then drops the entry
                            // from the in-memory list and reposts it. The observer then re-renders
                            // and adds the trailing type-1 item again if it is needed. Any
                            // exception along the way is caught and printed.
                            var bookListBeans = homeViewModel.list.value as MutableList<BookListBean>?
                            NovelApp.getInstance().bookDB.dao.delBook(
                                BookBean(id = bookListBeans!!.get(position).id),
                            )
                            bookListBeans.remove(bookListBeans.get(position))
                            homeViewModel.list.postValue(bookListBeans)
                            ToastUtils.showShort("书架已经移除书架！")
                        }catch (e: Exception){
                            e.printStackTrace()
                        }
                    }

                    override fun onGotoDetail() {
                        try {
                            activity?.let {
                                homeViewModel.list.value!!.get(position)?.let { book ->
                                    BookActivity.createIntent(
                                        it,
                                        book.id,
                                        book.sourceType
                                    )
                                }
                            }
                        }catch (e: Exception){
                            e.printStackTrace()
                        }
                    }
                })
        }
        // On each update, a type-1 item is appended when the list is empty or its last item has
        // type 0. For example, three books posted from onResume become four rows, and the fourth
        // is type 1. A list that already ends in type 1 is left as is.
        homeViewModel.list.observe(viewLifecycleOwner) {
            list = it as MutableList<BookListBean>;
            if (list.size == 0 || list.get(list.lastIndex).getItemType() == 0) {
                list.add(BookListBean(1))
            }
            adapter.setNewData(list)
        }
        return root
    }

    override fun onResume() {
        super.onResume()
        try {
            if (NovelApp.getInstance() == null) {
                return
            }
            // Chooses the shelf query from sourceType: ONLY_ONE and ONLY_TWO each have their own
            // query, and every other value reads the full shelf.
            val bookBeans = if (NovelApp.getInstance().sourceType == SourceType.ONLY_ONE) {
                 NovelApp.getInstance().bookDB.dao.bookshelfONLY_ONE()
            } else if (NovelApp.getInstance().sourceType == SourceType.ONLY_TWO) {
                 NovelApp.getInstance().bookDB.dao.bookshelfONLY_TWO()
            } else {
                 NovelApp.getInstance().bookDB.dao.bookshelf()
            }
            val bookListBeans: MutableList<BookListBean> = mutableListOf<BookListBean>()
            // Copies id, author, cover, title, subtitle and sourceType from each book. The
            // trailing type-1 item is not added here; the observer adds it.
            bookBeans.forEach {
                val bookListBean = BookListBean(it.id, it.author, it.coverUrl, it.title, it.subTitle)
                bookListBean.sourceType = it.sourceType
                bookListBeans.add(bookListBean)
            }
            // postValue delivers the list on the main thread later, so the adapter updates after
            // onResume has returned.
            homeViewModel.list.postValue(bookListBeans)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the view hierarchy is not held after the view is destroyed.
        _binding = null
    }
}

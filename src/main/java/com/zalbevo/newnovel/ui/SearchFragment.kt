/*
 * Ties a search screen to SearchViewModel: tagList fills a three-column grid of past keywords, and
 * resultList fills a book list. A search from the button, the keyboard or a tag goes through
 * search. search trims the word, saves it as a tag, clears resultList and asks the view model for
 * results. Only the resultList observer decides which of the results, the history and the empty
 * label are visible. The binding exists only between onCreateView and onDestroyView.
 */
package com.zalbevo.newnovel.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalbevo.newnovel.R
import com.zalbevo.newnovel.adapter.BookListAapter
import com.zalbevo.newnovel.databinding.SearchFragmentBinding

/**
 * Searches both sources by keyword. The history shows as tags while no results are on screen; a
 * search with no results shows emptyTv.
 */
class SearchFragment : Fragment() {
    private var _binding: SearchFragmentBinding? = null
    /**
     * Throws if used after onDestroyView has cleared _binding.
     */
    private val binding get() = _binding!!
    private lateinit var viewModel: SearchViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewModel = ViewModelProvider(this)[SearchViewModel::class.java]
        _binding = SearchFragmentBinding.inflate(inflater, container, false)

        val tagAdapter = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_tag) {
            override fun convert(helper: BaseViewHolder, item: String?) {
                helper.setText(R.id.tv_tag, item)
            }
        }
        // A tag fills the input and searches again, through the same path as typed text.
        tagAdapter.setOnItemClickListener { _, _, position ->
            tagAdapter.getItem(position)?.let {
                binding.etSearch.setText(it)
                search(it)
            }
        }
        binding.tagRecyclerView.layoutManager = GridLayoutManager(activity, 3)
        binding.tagRecyclerView.adapter = tagAdapter

        val resultAdapter = BookListAapter()
        resultAdapter.setOnItemClickListener { _, _, position ->
            resultAdapter.getItem(position)?.let { BookActivity.createIntent(requireContext(), it.id, it.sourceType) }
        }
        binding.resultRecyclerView.layoutManager = LinearLayoutManager(activity)
        binding.resultRecyclerView.adapter = resultAdapter

        binding.IvSearch.setOnClickListener { search(binding.etSearch.text.toString()) }
        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) search(binding.etSearch.text.toString())
            // Only the search action is consumed; other editor actions keep their default
            // handling.
            actionId == EditorInfo.IME_ACTION_SEARCH
        }
        binding.delInput.setOnClickListener { binding.etSearch.setText("") }
        binding.tvClearAllhistory.setOnClickListener { viewModel.clearTag() }

        viewModel.tagList.observe(viewLifecycleOwner) { tagAdapter.setNewData(it) }
        viewModel.resultList.observe(viewLifecycleOwner) {
            // A null value, set by search while waiting, shows the history and hides both the
            // results and the empty label. An empty list shows the history and the empty label.
            // Any other list shows only the results.
            val found = !it.isNullOrEmpty()
            binding.resultRecyclerView.visibility = if (found) View.VISIBLE else View.GONE
            binding.llHistory.visibility = if (found) View.GONE else View.VISIBLE
            binding.emptyTv.visibility = if (it != null && it.isEmpty()) View.VISIBLE else View.GONE
            resultAdapter.setNewData(it)
        }
        viewModel.loadTag()
        return binding.root
    }

    private fun search(keyword: String) {
        val word = keyword.trim()
        // A blank or space-only keyword such as "  " is stopped here with a toast and saves no
        // tag.
        if (word.isEmpty()) {
            ToastUtils.showShort(R.string.search_hint)
            return
        }
        viewModel.saveTag(word)
        // Each search starts with no earlier result, as the merge in SearchViewModel expects.
        viewModel.resultList.value = null
        viewModel.search(word)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared here because the fragment can outlive its view.
        _binding = null
    }
}

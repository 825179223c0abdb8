/*
 * Shows book categories in a two-column grid fed by ClassifyViewModel's list. A tapped category's
 * id, type, title and source type are handed to ItemActivity.createIntent.
 */
package com.zalbevo.newnovel.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zalbevo.newnovel.R
import com.zalbevo.newnovel.adapter.BookClassifyAapter

class ClassifyFragment : Fragment() {

    companion object {
        fun newInstance() = ClassifyFragment()
    }

    private lateinit var viewModel: ClassifyViewModel

    lateinit var adapter : BookClassifyAapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.classify_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The ViewModel is scoped to this fragment, so loaded categories outlive configuration
        // changes.
        viewModel = ViewModelProvider(this).get(ClassifyViewModel::class.java)

        adapter = BookClassifyAapter()
        getView()?.findViewById<RecyclerView>(R.id.mRecyclerView)!!.layoutManager =
            GridLayoutManager(activity, 2)
        getView()?.findViewById<RecyclerView>(R.id.mRecyclerView)!!.adapter = adapter

        // Each new list replaces the adapter's contents wholesale; observing through
        // viewLifecycleOwner stops updates once the view is destroyed.
        viewModel.list.observe(viewLifecycleOwner) {
            adapter.setNewData(it)
        }

        adapter.setOnItemClickListener { _, _, position ->
            context?.let { _context ->
                adapter.getItem(position)?.let {
                    ItemActivity.createIntent(_context, it.category_id, it.category_type, it.title, it.sourceType)
                }
            }
        }

        // This runs after the observer is registered, so the result reaches the adapter; it runs
        // on every view creation and fetches the categories again.
        viewModel.loadData()
    }
}

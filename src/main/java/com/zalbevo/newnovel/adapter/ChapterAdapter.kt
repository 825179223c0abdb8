/*
 * Binds BookChapterBean items to item_chatper rows by setting only the chapter title. A null item
 * or null title leaves the row untouched.
 */
package com.zalbevo.newnovel.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalbevo.newnovel.R
import com.zalbevo.newnovel.model.BookChapterBean

class ChapterAdapter : BaseQuickAdapter<BookChapterBean, BaseViewHolder>(R.layout.item_chatper) {

    override fun convert(baseViewHolder: BaseViewHolder, item: BookChapterBean?) {
        if(item!=null){
            if(item.title==null){
                return
            }
            baseViewHolder.setText(R.id.titleTv,item.title)
        }
    }
}

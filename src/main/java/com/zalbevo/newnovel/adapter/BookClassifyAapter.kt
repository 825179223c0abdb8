/*
 * Binds each BookClassifyBean to an item_classify row. It sets the title text and loads image_link
 * into a Fresco drawee view; a null item leaves the reused row as it was.
 */
package com.zalbevo.newnovel.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.zalbevo.newnovel.R
import com.zalbevo.newnovel.model.BookClassifyBean

class BookClassifyAapter : BaseQuickAdapter<BookClassifyBean, BaseViewHolder>(R.layout.item_classify){

    override fun convert(helper: BaseViewHolder?, item: BookClassifyBean?) {
        if(item!=null){
            helper?.setText(R.id.titleTv,item.title)
            val pic= helper?.getView<SimpleDraweeView>(R.id.pic)
            pic?.setImageURI(item.image_link)
        }
    }

}

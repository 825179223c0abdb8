/*
 * Binds BookListBean items to item_list_book_home rows. The title is parsed as HTML, the subtitle
 * is shown as plain text, and the cover is loaded by URL through Fresco.
 */
package com.zalbevo.newnovel.adapter

import android.text.Html
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.zalbevo.newnovel.R
import com.zalbevo.newnovel.model.BookListBean

class BookHomeListAapter : BaseQuickAdapter<BookListBean, BaseViewHolder>(R.layout.item_list_book_home) {

    override fun convert(helper: BaseViewHolder?, item: BookListBean?) {
         if(item!=null){
             // An item without a title is skipped entirely, so the row keeps whatever it showed
             // before it was reused.
             if(item.title==null){
                 return
             }
            helper?.setText(R.id.titleTv, Html.fromHtml(item.title) )
             helper?.setText(R.id.introTv,item.subTitle)
             val pic=helper?.getView<SimpleDraweeView>(R.id.pic)
             pic?.setImageURI(item.coverUrl)
         }
    }

}

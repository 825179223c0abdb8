/*
 * Binds BookListBean items to item_list_book rows. Title and subtitle are rendered from HTML, the
 * author line falls back to the intro, and the cover is loaded by URL through Fresco.
 */
package com.zalbevo.newnovel.adapter

import android.text.Html
import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.zalbevo.newnovel.R
import com.zalbevo.newnovel.model.BookListBean

class BookListAapter : BaseQuickAdapter<BookListBean, BaseViewHolder>(R.layout.item_list_book) {

    override fun convert(helper: BaseViewHolder?, item: BookListBean?) {
         if(item!=null){
             // A null title skips the whole row, leaving its previous content.
             if(item.title==null){
                 return
             }
            helper?.setText(R.id.titleTv, Html.fromHtml(item.title) )
           // An empty or null author shows the intro as plain text instead; for example, author ""
           // with intro "A story" displays "A story".
           if(!TextUtils.isEmpty(item.author)){
               helper?.setText(R.id.authorTv, Html.fromHtml(item.author) )
           }else{
               helper?.setText(R.id.authorTv,item.intro)
           }
             // A null subtitle is shown as empty text rather than passed to Html.fromHtml.
             helper?.setText(R.id.introTv,Html.fromHtml(item.subTitle ?: ""))
             val pic=helper?.getView<SimpleDraweeView>(R.id.pic)
             pic?.setImageURI(item.coverUrl)
         }
    }

}

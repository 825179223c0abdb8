/*
 * Adapts a local book list with two view types: type 1 inflates the add-book entry layout, and
 * type 0 inflates a book row with title, author or intro, and cover. Each item's view type decides
 * which layout it gets.
 */
package com.zalbevo.newnovel.adapter

import android.text.Html
import android.text.TextUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.zalbevo.newnovel.R
import com.zalbevo.newnovel.model.BookListBean

class LocalAdapter(datas: MutableList<BookListBean>) : BaseMultiItemQuickAdapter<BookListBean, BaseViewHolder>(datas) {

    init {
        // 1: 添加书籍入口, 0: 书籍
        addItemType(1,R.layout.item_add_book)
        addItemType(0,R.layout.item_local_book)
    }

    /**
     * Only type 0 rows are bound, so the add-book entry shows its layout as inflated. Registering
     * moreLL routes taps on it to the adapter's child click listener.
     */
    override fun convert(helper: BaseViewHolder?, item: BookListBean?) {
        if(item?.itenTpe==0){
            helper?.addOnClickListener(R.id.moreLL)
            // A null title is shown as empty text. An empty author falls back to the intro as
            // plain text.
            helper?.setText(R.id.titleTv, Html.fromHtml(item?.title ?: "") )
            if(!TextUtils.isEmpty(item?.author)){
                helper?.setText(R.id.authorTv, Html.fromHtml(item?.author) )
            }else{
                helper?.setText(R.id.authorTv,item?.intro)
            }
            val pic=helper?.getView<SimpleDraweeView>(R.id.pic)
            pic?.setImageURI(item?.coverUrl)
        }
    }

}

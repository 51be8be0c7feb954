/*
 * Shows a paged, pull-to-refresh list of group-buy activities. initView sets the title, wires row
 * and button clicks, and requests the first load. getData sends a GET to pintuan.php with the
 * current page and merges the result into mDataList. The adapter built in setAdapter holds that
 * same list, so changes show after notifyDataSetChanged. Tapping a row or its create button opens
 * SalesGroupDetailsActivity with the activity's act_id as the ID extra.
 */
package com.mi.shoppingmall.ui.main

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caltanor.baselib.net.okhttp.MiSendRequestOkHttp
import com.mi.shoppingmall.R
import com.mi.shoppingmall.adapter.MainSalesGroupAdapter
import com.mi.shoppingmall.bean.SalesGroupListBean
import com.mi.shoppingmall.http.HttpUtil
import com.mi.shoppingmall.http.MyOkHttpCallBack
import com.mi.shoppingmall.shopBase.BaseRecyclerActivity
import com.mi.shoppingmall.ui.goods.SalesGroupDetailsActivity
import java.util.ArrayList
import java.util.WeakHashMap

open class GroupListActivity : BaseRecyclerActivity() {
    override fun setLaoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(this)
    }

    override fun initData() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        setTopTitle(R.string.sales_group_title)

        mDataAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {

                val goodsDetailsActivity = Intent(this@GroupListActivity, SalesGroupDetailsActivity::class.java)
                // position indexes mDataList directly, which works because the adapter renders
                // that same list.
                val item: SalesGroupListBean.DataBeanX.DataBean = mDataList[position]
                goodsDetailsActivity.putExtra("ID", item.act_id)
                startActivity(goodsDetailsActivity)
            }
        }
        )

        mDataAdapter.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                // Filters by id so only the create button opens the details screen.
                if (view.id == R.id.group_create_tv) {
                    val goodsDetailsActivity = Intent(this@GroupListActivity, SalesGroupDetailsActivity::class.java)
                    val item: SalesGroupListBean.DataBeanX.DataBean = mDataList[position]
                    goodsDetailsActivity.putExtra("ID", item.act_id)
                    startActivity(goodsDetailsActivity)
                }
            }
        }
        )
        showLoading()
        getData(true)
    }

    /**
     * Shared with MainSalesGroupAdapter; every edit made here is what the list shows.
     */
    var mDataList = ArrayList<SalesGroupListBean.DataBeanX.DataBean>()
    override fun setAdapter(): BaseQuickAdapter<*, *> {
        return MainSalesGroupAdapter(R.layout.item_main_sales_group, mDataList)
    }

    override fun getData(showLoading: Boolean) {
        if (showLoading) {
            showLoading()
        }
        val map: WeakHashMap<String, Any> = WeakHashMap()
        map.put("page", mPage)
        MiSendRequestOkHttp.sendGet(HttpUtil.getHeadMap(), map, "pintuan.php", 0 ,object : MyOkHttpCallBack<SalesGroupListBean>(this@GroupListActivity,SalesGroupListBean::class.java){
            override fun onSuccess(responseBean: SalesGroupListBean) {
                hineLoading()
                // On page 1 the old rows are cleared first, so reloading the first page replaces
                // entries rather than duplicating them.
                if (mPage == 1) {
                    mDataList.clear()
                }
                mDataList.addAll(responseBean.data!!.data)
                // Compares the requested page with data.count. For example, mPage 3 with count 3
                // ends load-more, while mPage 2 with count 3 keeps it open for another page.
                if (mPage >= responseBean.data!!.count) {
                    mDataAdapter.loadMoreEnd()
                } else {
                    mDataAdapter.loadMoreComplete()
                }
                // mPage is then taken from the page number the server reports.
                mPage = responseBean.data.page
                mDataAdapter.notifyDataSetChanged()
            }
        })
    }

    override fun setEnableLoadMore(): Boolean {
        return true
    }

    override fun setEnableRefresh(): Boolean {
        return true
    }
}

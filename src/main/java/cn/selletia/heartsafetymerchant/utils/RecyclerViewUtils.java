package cn.selletia.heartsafetymerchant.utils;

import java.util.ArrayList;

import cn.selletia.heartsafetymerchant.adapter.BaseAdapter;
import cn.selletia.heartsafetymerchant.model.ResultPage;
import cn.selletia.heartsafetymerchant.widget.NoDataXRecyclerView;

/**
 * Puts a paged reply into a NoDataXRecyclerView list.
 */
public class RecyclerViewUtils {

    /**
     * Page 0 replaces the rows and later pages are appended; an empty page 0 shows the no-data
     * view. Refreshing and loading more stop, and the last page turns loading more off.
     */
    @SuppressWarnings("unchecked")
    public static void setPageDate(ResultPage<?> resultPage, NoDataXRecyclerView noDataRv, BaseAdapter adapter, int page) {
        noDataRv.rv.refreshComplete();
        noDataRv.rv.loadMoreComplete();
        if (!resultPage.success) {
            return;
        }
        ArrayList content = resultPage.result.content == null ? new ArrayList() : resultPage.result.content;
        if (page == 0) {
            adapter.upData(content);
        } else {
            adapter.addData(content);
        }
        if (page == 0 && content.isEmpty()) {
            noDataRv.noData();
        } else {
            noDataRv.completeData();
        }
        if (resultPage.result.last) {
            noDataRv.rv.setNoMore(true);
        }
    }
}

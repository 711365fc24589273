/*
 * Supplies the two pages of the statistics screen: maintenance statistics first, then repair
 * statistics.
 */
package mvp.Presenter.Activity;

import android.support.v4.app.Fragment;

import java.util.Arrays;
import java.util.List;

import mvp.Contract.Activity.ZhongTi_StatiscActivity_Contract;
import mvp.View.Fragment.ZhongTi_HistoryStaticMatainFragment_View;
import mvp.View.Fragment.ZhongTi_HistoryStaticRepairFragment_View;

/**
 * 统计：保养统计页与急修统计页
 */
public class ZhongTi_StatiscActivity_Presenter extends ZhongTi_StatiscActivity_Contract.Presenter {

    @Override
    public List<Fragment> getNavigationFragments() {
        // Each call builds new fragment instances in this fixed order. The list returned by
        // Arrays.asList has a fixed size.
        return Arrays.<Fragment>asList(ZhongTi_HistoryStaticMatainFragment_View.newInstance(), ZhongTi_HistoryStaticRepairFragment_View.newInstance());
    }
}

package cn.selletia.heartsafetymerchant.activity.merchant;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.ServerTest;
import cn.selletia.heartsafetymerchant.widget.NoDataXRecyclerView;

/**
 * What the sales and trade order tests share: a tab's list, its rows as they are drawn, the
 * screen that a tap started.
 */
public abstract class SaleScreenTest extends ServerTest {

    /**
     * The list of the pager's tab at index.
     */
    static RecyclerView list(FragmentActivity activity, int index) {
        Fragment fragment = activity.getSupportFragmentManager().getFragments().get(index);
        return ((NoDataXRecyclerView) fragment.getView().findViewById(R.id.rv11)).rv;
    }

    /**
     * The data row at index (the list's header row left out), bound as the list draws it.
     */
    static View row(RecyclerView list, int index) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(index + 1));
        adapter.bindViewHolder(holder, index + 1);
        return holder.itemView;
    }

    /**
     * The text of view id in each data row.
     */
    static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount() - 2; i++) {
            texts.add(((TextView) row(list, i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /**
     * Scrolls the list to its end, which asks it to load more.
     */
    static void loadMore(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        ((XRecyclerView) list).onScrolled(0, 1);
    }

    /**
     * Taps the view and lets the main thread run, as ButterKnife takes one tap a frame.
     */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Waits until the list has that many rows.
     */
    static void awaitRows(final RecyclerView list, final int rows) throws InterruptedException {
        await(new Condition() {
            @Override
            public boolean met() {
                return list.getAdapter().getItemCount() - 2 == rows;
            }
        });
    }

    /**
     * Waits until the view shows text.
     */
    static void awaitText(final View root, final int id, final String text) throws InterruptedException {
        await(new Condition() {
            @Override
            public boolean met() {
                return text.equals(text(root, id));
            }
        });
    }

    /**
     * Waits until no request is on its way and every reply has been handed to the screen.
     */
    static void awaitQuiet() throws InterruptedException {
        await(new Condition() {
            @Override
            public boolean met() {
                return true;
            }
        });
    }

    static void awaitFinishing(final Activity activity) throws InterruptedException {
        await(new Condition() {
            @Override
            public boolean met() {
                return activity.isFinishing();
            }
        });
    }

    /**
     * Starts the screen that the activity started last, with its intent.
     */
    static <T extends Activity> T next(Activity activity, Class<T> screen) {
        Intent intent = shadowOf(activity).peekNextStartedActivity();
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Confirms the date dialog that tv_time opens.
     */
    static void confirmDates(Activity activity) {
        click(activity, R.id.tv_time);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_enqure).performClick();
    }
}

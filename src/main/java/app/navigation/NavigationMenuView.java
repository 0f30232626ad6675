/*
 * A NavigationBarItemView that supplies its own layout and default-margin resource ids and changes
 * how its height is measured.
 */
package app.navigation;

import android.content.Context;
import android.view.View;

import com.google.android.material.navigation.NavigationBarItemView;

public final class NavigationMenuView extends NavigationBarItemView {

    public NavigationMenuView(Context context) {
        super(context);
    }

    @Override
    public final int getItemDefaultMarginResId() {
        return 2131165912;
    }

    @Override
    public final int getItemLayoutResId() {
        return 2131558495;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Mode 0 is MeasureSpec.UNSPECIFIED. In that mode the height grows to at least the spec's
        // size, so a measured 40 with a spec size of 56 becomes 56. Width and its state stay as
        // measured.
        if (View.MeasureSpec.getMode(heightMeasureSpec) == 0) {
            setMeasuredDimension(getMeasuredWidthAndState(), Math.max(getMeasuredHeight(), View.MeasureSpec.getSize(heightMeasureSpec)));
        }
    }
}

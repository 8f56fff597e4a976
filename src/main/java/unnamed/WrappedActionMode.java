package unnamed;

import android.content.Context;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

/** A platform ActionMode in front of a SupportActionMode, for platform ActionMode callbacks. */
public final class WrappedActionMode extends ActionMode {
    public final Context context;
    public final SupportActionMode mode;

    public WrappedActionMode(Context context, SupportActionMode mode) {
        this.context = context;
        this.mode = mode;
    }

    @Override
    public Object getTag() {
        return mode.getTag();
    }

    @Override
    public void setTag(Object tag) {
        mode.setTag(tag);
    }

    @Override
    public void setTitle(CharSequence title) {
        mode.setTitle(title);
    }

    @Override
    public void setSubtitle(CharSequence subtitle) {
        mode.setSubtitle(subtitle);
    }

    @Override
    public void invalidate() {
        mode.invalidate();
    }

    @Override
    public void finish() {
        mode.finish();
    }

    @Override
    public Menu getMenu() {
        Menu menu = mode.getMenu();
        return menu instanceof CompatMenu ? new WrappedMenu(context, (CompatMenu) menu) : menu;
    }

    @Override
    public CharSequence getTitle() {
        return mode.getTitle();
    }

    @Override
    public void setTitle(int resId) {
        mode.setTitle(resId);
    }

    @Override
    public CharSequence getSubtitle() {
        return mode.getSubtitle();
    }

    @Override
    public void setSubtitle(int resId) {
        mode.setSubtitle(resId);
    }

    @Override
    public View getCustomView() {
        return mode.getCustomView();
    }

    @Override
    public void setCustomView(View view) {
        mode.setCustomView(view);
    }

    @Override
    public MenuInflater getMenuInflater() {
        return mode.getMenuInflater();
    }

    @Override
    public boolean getTitleOptionalHint() {
        return mode.getTitleOptionalHint();
    }

    @Override
    public void setTitleOptionalHint(boolean titleOptional) {
        mode.setTitleOptionalHint(titleOptional);
    }

    @Override
    public boolean isTitleOptional() {
        return mode.isTitleOptional();
    }
}

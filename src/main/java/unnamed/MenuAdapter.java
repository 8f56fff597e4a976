package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/** Lists the visible items of a menu as simple one-line rows, with their icons when forced. */
public final class MenuAdapter extends BaseAdapter {
    public final MenuBuilder menu;
    public boolean forceShowIcon;

    public MenuAdapter(MenuBuilder menu) {
        this.menu = menu;
    }

    @Override
    public int getCount() {
        return menu.getVisibleItems().size();
    }

    @Override
    public Object getItem(int position) {
        return menu.getVisibleItems().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
        row.setText(menu.getVisibleItems().get(position).getTitle());
        row.setCompoundDrawablesRelativeWithIntrinsicBounds(
                forceShowIcon ? menu.getVisibleItems().get(position).getIcon() : null, null, null, null);
        return row;
    }
}

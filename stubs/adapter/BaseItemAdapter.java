// Stands in for the list-adapter library the app's utils.unlimitedclassify was built on (no
// registry serves it): a plain BaseAdapter that inflates the delegate's row layout and hands each
// row to convert().
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseItemAdapter<T> extends BaseAdapter {

    /** Names the row layout of the items. */
    public interface ItemDelegate<T> {
        int getItemViewLayoutId();
    }

    public final Context context;
    public final List<T> datas;
    public final ItemDelegate<T> itemViewDelegate;

    public BaseItemAdapter(Context context, List<T> datas, ItemDelegate<T> itemViewDelegate) {
        this.context = context;
        this.datas = datas;
        this.itemViewDelegate = itemViewDelegate;
    }

    public abstract void convert(ItemViewHolder holder, T t);

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder = ItemViewHolder.get(context, convertView, parent, itemViewDelegate.getItemViewLayoutId());
        convert(holder, getItem(position));
        return holder.itemView;
    }
}

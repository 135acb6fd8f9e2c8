package app.common.core.base;

/**
 * Item-click callback type of BaseRecyclerViewAdapter, the sibling of app.base.Tagged.
 */
public interface ItemClickListener<T> {
}

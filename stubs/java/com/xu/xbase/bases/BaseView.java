package com.xu.xbase.bases;

/**
 * Stand-in for the base library's view callbacks of a request.
 */
public interface BaseView<T> {
    void success(T t);

    void failed(T t);

    void refresh(T t);

    void loadMore(T t);

    void others(T t, int code);
}

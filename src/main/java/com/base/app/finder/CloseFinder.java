package com.base.app.finder;

/**
 * 关闭 接口类. Declares no request; FinderController only holds it beside the other finders.
 */
public interface CloseFinder {
}

/*
 * Base for the presenters. It holds the view between attach and dettach, declares cancel for
 * stopping pending work, and resolves string resources through a context derived from that view.
 */
package com.beltezo.android.zjcx.presenter;

import android.app.Fragment;
import android.content.Context;

import com.beltezo.android.zjcx.app.Session;

public abstract class BasePresenter<T> {

    public T mView;

    public void attach(T view){
        this.mView = view;
    }

    public void dettach(){
        mView = null;
    }

    
    public abstract void cancel();

    /**
     * This goes through getAContext, so it still works with no view attached, using
     * Session.mContext.
     */
    public String getString(int resId){
        return getAContext().getString(resId);
    }
    public String getString(int resId, Object... formatArgs){
        return getAContext().getString(resId, formatArgs);

    }

    // Falls back to the application context when no view is attached
    public Context getAContext(){
        if (mView == null){
            return Session.mContext;
        }else if (mView instanceof Fragment){
            // A fragment yields its activity, which is null while the fragment is not attached to
            // one.
            return ((Fragment) mView).getActivity();
        }else if (mView instanceof android.support.v4.app.Fragment){
            return ((android.support.v4.app.Fragment) mView).getActivity();
        }else{
            // Any view that is neither fragment type is cast directly to Context, so such a view
            // has to be a Context itself.
            return (Context) mView;
        }
    }



}

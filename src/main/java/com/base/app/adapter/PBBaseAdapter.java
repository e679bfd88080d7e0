/*
 * ArrayAdapter base that keeps a LayoutInflater built from the adapter's Context for subclasses,
 * and resolves string resources through getContext() so subclasses can format text without holding
 * their own Context.
 */
package com.base.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ArrayAdapter;

import java.util.List;

public class PBBaseAdapter<T> extends ArrayAdapter<T>{

	protected LayoutInflater inflater;

	public PBBaseAdapter(Context context, int resource) {
		super(context, resource);
		inflater = LayoutInflater.from(context);
	}

	public PBBaseAdapter(Context context, int resource, List<T> objects) {
		super(context, resource, objects);
		inflater = LayoutInflater.from(context);
	}
	
	protected String getString(int id,Object... formatArgs){
		return getContext().getString(id, formatArgs);
	}
	
	protected String getString(int id){
		return getContext().getString(id);
	}
	
}

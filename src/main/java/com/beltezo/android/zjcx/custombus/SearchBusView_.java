/*
 * Builds the bus search panel by inflating the carpool_search_bus_view layout into itself from
 * every constructor, then finding its child views and storing them in fields inherited from
 * SearchBusView. Click listeners connect the locate view to locate(). The start, end, people
 * increase and decrease, one_people, more_people and wave_bus views all go to the shared
 * click(view) handler, which tells them apart by the view it receives. The static build factories
 * construct an instance and call onFinishInflate themselves, so a view created in Java goes
 * through the same finishing step the framework runs after XML inflation.
 */
package com.beltezo.android.zjcx.custombus;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltezo.android.zjcx.R;

/**
 * The four-argument constructor relies on a View constructor that takes defStyleRes; this
 * annotation keeps lint from flagging that API-level use.
 */
@SuppressLint("NewApi")
public class SearchBusView_
    extends SearchBusView {

    /**
     * Becomes true on the first onFinishInflate call and stays true for the life of the view.
     */
    private boolean alreadyInflated_ = false;

    /**
     * Each constructor passes its arguments to the matching SearchBusView constructor and then
     * calls init, so every instance already holds its inflated children and listeners when it is
     * returned.
     */
    public SearchBusView_(Context context) {
        super(context);
        // init runs only after the superclass constructor returns, so the view fields are still
        // null while SearchBusView's constructor runs.
        init();
    }

    public SearchBusView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SearchBusView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public SearchBusView_(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Constructs with all four arguments and calls onFinishInflate before returning, as the
     * framework would after XML inflation; the other build overloads do the same with fewer
     * arguments.
     */
    public static SearchBusView build(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        SearchBusView_ instance = new SearchBusView_(context, attrs, defStyleAttr, defStyleRes);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Inflates the layout with this view as parent so the children are attached to it, then binds
     * them; the lookups in onViewChanged find nothing unless the inflate has happened first.
     */
    void init() {
        inflate(getContext(), R.layout.carpool_search_bus_view, this);
        // While the view has no parent, as during construction, getRootView() returns this view
        // itself, so the lookups search the freshly inflated children.
        onViewChanged(getRootView());
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
        }
        // The superclass step runs on every call, not only the first, whether build or the
        // framework makes the call.
        super.onFinishInflate();
    }

    public static SearchBusView build(Context context, AttributeSet attrs, int defStyleAttr) {
        SearchBusView_ instance = new SearchBusView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    public static SearchBusView build(Context context, AttributeSet attrs) {
        SearchBusView_ instance = new SearchBusView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static SearchBusView build(Context context) {
        SearchBusView_ instance = new SearchBusView_(context);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Assigns each view field from the given root and attaches the listeners; a lookup that finds
     * no view leaves its field null, and each listener is attached only when its view exists.
     */
    public void onViewChanged(View hasViews) {
        // people_layout and peopleCountLayout are looked up from this view rather than from
        // hasViews; during init both are the same view.
        people_layout = ((LinearLayout) findViewById(R.id.people_layout));
        peopleValue = ((TextView) hasViews.findViewById(R.id.peopleValue));
        text_detail_end = ((TextView) hasViews.findViewById(R.id.text_detail_end));
        text_detail_start = ((TextView) hasViews.findViewById(R.id.text_detail_start));
        peopleIncrease = ((ImageView) hasViews.findViewById(R.id.peopleIncrease));
        peopleDecrease = ((ImageView) hasViews.findViewById(R.id.peopleDecrease));
        one_people = ((TextView) hasViews.findViewById(R.id.one_people));
        more_people = ((TextView) hasViews.findViewById(R.id.more_people));
        wave_bus = ((TextView) hasViews.findViewById(R.id.wave_bus));
        locView = ((ImageView) hasViews.findViewById(R.id.locate));
        {
            if (locView!= null) {
                locView.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {
                        locate();
                    }

                }
                );
            }
        }
        peopleCountLayout = ((RelativeLayout) findViewById(R.id.people_count_layout));
        {
            // The start and end views are not kept in fields; their only job here is to forward
            // clicks to click(view).
            View view = hasViews.findViewById(R.id.start);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {
                        SearchBusView_.this.click(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.end);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {
                        SearchBusView_.this.click(view);
                    }

                }
                );
            }
        }
        {
            // peopleIncrease and peopleDecrease were stored above and are found again here to
            // attach the shared handler; one_people, more_people and wave_bus are handled the same
            // way.
            View view = hasViews.findViewById(R.id.peopleIncrease);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {
                        SearchBusView_.this.click(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.peopleDecrease);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {
                        SearchBusView_.this.click(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.one_people);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {
                        SearchBusView_.this.click(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.more_people);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {
                        SearchBusView_.this.click(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.wave_bus);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {
                        SearchBusView_.this.click(view);
                    }

                }
                );
            }
        }
    }

}

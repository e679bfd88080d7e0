/*
 * Lists saved passengers, with a delete button that each row reveals on demand. Each row shows a
 * name and an ID line. Tapping the row's delete icon animates that icon away while a delete button
 * scales in. lastDel and lastHolder remember the most recently toggled row, so opening another row
 * first closes the previous one and restores its icon. Tapping the revealed delete button reports
 * the row position to the OnDelegateClickListener, if one is set, while tapping the row content
 * only closes a revealed button. Every bind hides the delete button and resets the icon, so a
 * reveal does not survive rebinding.
 */
package com.beltezo.android.zjcx.ui.adapter;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.app.adapter.PBBaseAdapter;
import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.model.CommonPassenger;

import java.util.List;

public class PassengerListAdapter extends PBBaseAdapter<CommonPassenger> {
    /**
     * Optional receiver of delete-button taps; click checks it for null before calling it.
     */
    private OnDelegateClickListener delegateClickListener;

    public void setDelegateClickListener(OnDelegateClickListener delegateClickListener) {
        this.delegateClickListener = delegateClickListener;
    }

    public PassengerListAdapter(Context context, int resource, List<CommonPassenger> objects) {
        super(context, resource, objects);
    }

    /**
     * The delete button and holder of the row most recently toggled from its icon, shared by all
     * rows so the next toggle can close that reveal; both stay null until the first icon tap.
     */
    private TextView lastDel;
    private ViewHolder lastHolder;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Recycled rows reuse the holder stored as the view's tag; only a fresh inflation performs
        // the child lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_passenger_list, parent, false);
            holder.name_text_view = (TextView) convertView.findViewById(R.id.name_text_view);
            holder.iccard_text_view = (TextView) convertView.findViewById(R.id.iccard_text_view);
            holder.delete_btn = (ImageButton) convertView.findViewById(R.id.delete_btn);
            holder.delBtn = (TextView)convertView.findViewById(R.id.del_button);
            holder.contentLayout = (LinearLayout)convertView.findViewById(R.id.content_layout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CommonPassenger model = getItem(position);

        // The position is stored on the delete button for clickListener, and the button is hidden
        // on every bind so a recycled row never appears already revealed.
        holder.delBtn.setTag(position);
        holder.delBtn.setVisibility(View.GONE);

        holder.contentLayout.setTag(holder);
        holder.name_text_view.setText(model.name);
        // idType 1, 2 and 3 prefix idCode with the matching ID-type label; other values set no
        // text.
        switch (model.idType) {
            case 1:
                holder.iccard_text_view.setText(getString(R.string.id_card) + model.idCode);
                break;
            case 2:
                holder.iccard_text_view.setText(getString(R.string.passport) + model.idCode);
                break;
            case 3:
                holder.iccard_text_view.setText(getString(R.string.certificate_of_officers) + model.idCode);
                break;
        }

        holder.contentLayout.setOnClickListener(clickListener);

        // Without a delete_btn in the layout, only the content and delete-button listeners are
        // wired. Otherwise the icon is reset to visible and full width, because showDeleteBtn
        // leaves it scaled to 0 and invisible.
        if(holder.delete_btn!=null)
        {
            holder.delete_btn.setVisibility(View.VISIBLE);
            holder.delete_btn.setScaleX(1f);

            // Final copy so the anonymous listener below keeps this row's holder.
            final ViewHolder itemHolder = holder;

            //点击删除图标时显示或隐藏该项的删除按钮
            holder.delete_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The previously toggled row's delete button is hidden at once, without
                    // animation, and its icon is scaled back in through showDelImage.
                    if (lastDel != null) {
                        lastDel.setVisibility(View.GONE);
                    }

                    if (lastHolder != null) {
                        showDelImage();
                    }

                    // Toggles this row: a shown delete button is animated away, otherwise it is
                    // revealed; afterwards this row becomes the one the next icon tap closes
                    // first.
                    if(itemHolder.delBtn.isShown())
                    {
                        hideDeleteBtn(itemHolder);
                    } else {
                        showDeleteBtn(itemHolder);
                    }
                    lastDel = itemHolder.delBtn;
                    lastHolder = itemHolder;
                }
            });

        }
        // The delete button shares clickListener with the row content; the listener tells them
        // apart by view id.
        holder.delBtn.setOnClickListener(clickListener);
        return convertView;
    }

    View.OnClickListener clickListener =  new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // A delete-button tap reads the position tag set in getView, reports it through click
            // and hides the button at once; a tap on the row content only closes a revealed delete
            // button, found through the holder tag.
            if (v.getId() == R.id.del_button) {
                int pos = Integer.valueOf(v.getTag().toString());
                click(v, pos);
                v.setVisibility(View.GONE);
            }  else if (v.getId() == R.id.content_layout) {
                ViewHolder holder = (ViewHolder) v.getTag();
                if (holder.delBtn.isShown()) {
                    hideDeleteBtn(holder);
                }
            }
        }
    };

    /**
     * Reveals the delete button by scaling it from 0 to full width while the row's icon shrinks to
     * 0, both over 300 ms with a linear interpolator. The button becomes visible as its animation
     * starts; the icon turns INVISIBLE, which keeps its layout space, when its animation ends or
     * is cancelled.
     */
    void showDeleteBtn(final ViewHolder holder) {
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator animator = ObjectAnimator.ofFloat(holder.delBtn, "scaleX", 0, 1);
        animator.setDuration(300);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                holder.delBtn.setVisibility(View.VISIBLE);
            }
            @Override
            public void onAnimationEnd(Animator animator) {

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        ObjectAnimator animatorImg = ObjectAnimator.ofFloat(holder.delete_btn, "scaleX", 1, 0);
        animatorImg.setDuration(300);
        animatorImg.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                holder.delete_btn.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                holder.delete_btn.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        set.setDuration(300);
        set.setInterpolator(new LinearInterpolator());
        set.playTogether(animator, animatorImg);
        set.start();

    }

    /**
     * Reverses showDeleteBtn: the delete button shrinks and becomes GONE at end or cancel, while
     * the icon is made visible at start and grows back from 0 to full width, together over 300 ms.
     */
    void hideDeleteBtn(final ViewHolder holder) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(holder.delBtn, "scaleX", 1, 0);
        animator.setDuration(300);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }
            @Override
            public void onAnimationEnd(Animator animator) {
                holder.delBtn.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                holder.delBtn.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        AnimatorSet set = new AnimatorSet();
        set.setDuration(300);
        set.setInterpolator(new LinearInterpolator());

        ObjectAnimator animatorImg = ObjectAnimator.ofFloat(holder.delete_btn, "scaleX", 0, 1);
        animatorImg.setDuration(300);
        animatorImg.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                holder.delete_btn.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        set.playTogether(animator, animatorImg);
        set.start();
    }

    /**
     * Scales the last toggled row's icon back in when it is not shown; lastHolder is read without
     * a null check, so callers must make sure it is set, as the icon listener does.
     */
    void showDelImage() {
        if (! lastHolder.delete_btn.isShown()) {
            ObjectAnimator animatorImg = ObjectAnimator.ofFloat(lastHolder.delete_btn, "scaleX", 0, 1);
            animatorImg.setDuration(300);
            animatorImg.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    lastHolder.delete_btn.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animator) {

                }

                @Override
                public void onAnimationCancel(Animator animator) {
                    lastHolder.delete_btn.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });

            animatorImg.start();
        }
    }

    /**
     * Forwards only taps on the delete button, passing its list position to the delegate when one
     * is set.
     */
    void click(View view, int index) {
        if (view.getId() == R.id.del_button) {
            if (delegateClickListener != null) {
                delegateClickListener.onDelegateClick(index);
            }
        }
    }

    /**
     * Holds a row's child views: delete_btn is the icon that starts the reveal and delBtn the
     * button that confirms deletion.
     */
    class ViewHolder {
        private ImageButton delete_btn;

        private TextView delBtn;

        private LinearLayout contentLayout;

        private TextView name_text_view;

        private TextView iccard_text_view;
    }

    /**
     * Receives the list position of the row whose delete button was tapped.
     */
    public interface OnDelegateClickListener {
        public void onDelegateClick(int index);
    }
}

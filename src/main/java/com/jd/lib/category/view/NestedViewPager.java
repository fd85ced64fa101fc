package com.jd.lib.category.view;

import android.content.Context;
import android.os.Build;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;

public class NestedViewPager extends ViewPager{

    public NestedViewPager(Context context) {
        super(context);
    }

    public NestedViewPager(Context context, AttributeSet attr) {
        super(context,attr);
    }

    // Adapter held back until the pager is attached or laid out
    private PagerAdapter pendingAdapter;
    private boolean attachedOrLaidOut=false;
    @Override
    protected void onAttachedToWindow(){
        super.onAttachedToWindow();
        attachedOrLaidOut =true;
        // The last pending adapter is applied, even over an earlier one, and the listener fires
        // only when an adapter actually reaches the pager.
        if(pendingAdapter!=null) {
            super.setAdapter(pendingAdapter);
            pendingAdapter=null;
            if(listener!=null){
                listener.onAdapterReady();
            }

        }
    }

    @Override
    protected void onDetachedFromWindow(){
        super.onDetachedFromWindow();
        attachedOrLaidOut=false;
    }

    @Override
    public void setAdapter(PagerAdapter adapter){
        // View.isLaidOut() exists only from KITKAT, where an attached pager counts too, as
        // onAttachedToWindow has passed; on older versions the flag stays as attach and detach
        // set it.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
            attachedOrLaidOut=isLaidOut()||isAttachedToWindow();
        }
        if(attachedOrLaidOut){
            super.setAdapter(adapter);
            if(listener!=null){
                listener.onAdapterReady();
            }

        }else{
            // Another call before attaching replaces this, so the last adapter wins.
            pendingAdapter=adapter;
        }
    }

    private AdapterReadyListener listener=null;
    public interface AdapterReadyListener {
        public void onAdapterReady();
    }

    public final void setListener(AdapterReadyListener listener){
        this.listener=listener;
    }
}

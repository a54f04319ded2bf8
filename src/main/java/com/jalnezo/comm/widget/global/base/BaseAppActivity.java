/*
 * Gives each app activity its view binding and a few shared helpers. onCreate reads the binding
 * class from the subclass's type argument, calls its static inflate(LayoutInflater) and sets what
 * its getRoot() returns as the content view, so binding is ready for subclass code that runs after
 * super.onCreate.
 */
package com.jalnezo.comm.widget.global.base;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;
import android.widget.Toolbar;

import java.lang.reflect.ParameterizedType;

/**
 * The app's activity base: inflates the binding named by the type argument (its static
 * inflate(LayoutInflater)) and shows its root as the content.
 */
public class BaseAppActivity<B> extends Activity {
    public B binding;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The direct superclass must be parameterized with a concrete class, as in extends
            // BaseAppActivity<FooBinding>; a raw or still-generic subclass fails this cast.
            Class<?> type = (Class<?>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            binding = (B) type.getMethod("inflate", LayoutInflater.class).invoke(null, getLayoutInflater());
            setContentView((View) type.getMethod("getRoot").invoke(binding));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public void showToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    public Drawable getTintedDrawable(int drawableRes, int colorRes) {
        // mutate gives this drawable its own state, so the tint does not spread to other users of
        // the same resource.
        Drawable drawable = getDrawable(drawableRes).mutate();
        drawable.setTint(getColor(colorRes));
        return drawable;
    }
}

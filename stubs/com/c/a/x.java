/*
 * Stand-in for the obfuscated image request: a(int) placeholder, a() no fade, b(int) error image,
 * a(ImageView) loads into the view. Each hands on to Picasso's RequestCreator.
 */
package com.c.a;

import android.widget.ImageView;

import com.squareup.picasso.RequestCreator;

public class x {
    private final RequestCreator request;

    x(RequestCreator request) {
        this.request = request;
    }

    public x a(int placeholderRes) {
        request.placeholder(placeholderRes);
        return this;
    }

    public x a() {
        request.noFade();
        return this;
    }

    public x b(int errorRes) {
        request.error(errorRes);
        return this;
    }

    public void a(ImageView target) {
        request.into(target);
    }
}

/*
 * Stand-in for the obfuscated image loader t: t.a(context) gives the loader, a(url) a request (x).
 * Hands on to Picasso 2.5.2.
 */
package com.c.a;

import android.content.Context;

import com.squareup.picasso.Picasso;

public class t {
    private final Picasso picasso;

    private t(Picasso picasso) {
        this.picasso = picasso;
    }

    public static t a(Context context) {
        return new t(Picasso.with(context));
    }

    public x a(String url) {
        return new x(picasso.load(url));
    }
}

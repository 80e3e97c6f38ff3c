package no.dravanor.loyaltyapp.components.shops.model;

import i.d.b.x.a;
import i.d.b.x.c;

public class ShopImage {
    @a
    @c("url")
    public String url;

    @a
    @c("height")
    public int height;

    @a
    @c("width")
    public int width;
}

/*
 * Short form of a product article: its id, code, name, image, favorite flag, and category and
 * segment ids.
 */
package com.samsung.android.loyalty.network.model.products;

import androidx.annotation.Keep;

@Keep
public class ProductsArticleSmallVO {
    public String code;
    public int id;
    public String image;
    public boolean isFavorite;
    public String name;

    public int idCategory;
    public int idSegment;
    public int showcase;
}

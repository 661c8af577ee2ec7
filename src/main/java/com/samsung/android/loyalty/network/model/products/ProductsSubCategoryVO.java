/*
 * One subcategory: its articles, images, name, parent category id and a poll id.
 */
package com.samsung.android.loyalty.network.model.products;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class ProductsSubCategoryVO {
    public ArrayList<ProductsArticleSmallVO> articles;
    public String backgroundImage;
    public int id;
    public String image;
    /**
     * This field is boxed, so it can hold null, unlike the int ids.
     */
    public Integer idPoll;
    public String name;
    public int idCategory;
}

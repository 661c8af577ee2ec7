/*
 * Response for one article: its full data plus the list of its models.
 */
package com.samsung.android.loyalty.network.model.products;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class ArticleGetVO {
    public ProductsArticleFullVO article;
    public ArrayList<ProductsModelVO> models;
}

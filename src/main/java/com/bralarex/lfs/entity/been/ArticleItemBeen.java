package com.bralarex.lfs.entity.been;

/**
 * Named only by data the app does not read; no fields are used.
 */
public class ArticleItemBeen {

}

/*
 * Holds one package-private flag with no accessors, so only same-package code reaches it.
 */
package com.bralarex.lfs.entity.event;

public class UploadArticleEvent
{
    boolean isUpload;
}

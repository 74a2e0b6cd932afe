package com.fenravan;

/**
 * Styleable attributes for a Gallery.
 */
public final class GalleryStyleable {

	/**
	 * The galleryItemBackground attribute.
	 */
	public static final int [] Gallery = {android.R.attr.galleryItemBackground};
}

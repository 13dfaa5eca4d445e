/*
 * Callback contract: one method receives a tapped cell's item and its overall list position.
 */
package com.briravio.wmlib.CustomView.horizontalpagegridview;

/**
 * Click on a cell of a TouchHorizontalPageGridView: the cell's item and its position in the whole
 * list (counted across pages).
 */
public interface HorizontalPageListener {
    void onItemClickListener(Object object, int position);
}

/*
 * Callback through which a list fragment hands its host the asset path the user chose.
 */
package com.pelvinex.android.vdca.offline;

interface SelectListener
{
     void onListItemSelected(String path);
}

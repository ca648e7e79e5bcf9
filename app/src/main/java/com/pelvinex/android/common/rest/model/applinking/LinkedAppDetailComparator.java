/*
 * Orders LinkedAppDetail entries by their parsed numeric sort order, then by app link name on a
 * tie, so entries with unparsable orders come last.
 */
package com.pelvinex.android.common.rest.model.applinking;

import java.util.Comparator;

public class LinkedAppDetailComparator implements Comparator<LinkedAppDetail>
{
	@Override
	public int compare(LinkedAppDetail lhs, LinkedAppDetail rhs)
	{
		int result = Integer.valueOf(lhs.getSortOrder()).compareTo(rhs.getSortOrder());
		if(result != 0)
		{
			return result;
		}
		return lhs.getAppLinkName().compareTo(rhs.getAppLinkName());
	}
}

/*
 * Helpers for the main menu grid: a column count chosen from the feature count, a menu item's
 * resources looked up by type key, and a default card picked from the managed cards.
 */
package com.pelvinex.android.vmcp.mainmenu.utils;

import com.pelvinex.android.vmcp.mainmenu.manager.MainMenuDataManager;
import com.pelvinex.android.vmcp.mainmenu.model.MainMenuItem;
import com.pelvinex.android.vmcp.mainmenu.model.MainMenuItems;

import java.util.List;

public final class Utilities {

    public static final int ROWS_NO_SCROLLING = 2;

    private Utilities(){}

    /**
     * Worked cases: 0 or negative gives Zero, 1 gives One, 2 and 4 give Two, and 3 is kept out of
     * the middle branch so it, like 5 and above, gives Three.
     */
    public static NumOfGridColumns numOfColumnsCalculator(int numOfFeatures){
        if(numOfFeatures <= 0) {
            return  NumOfGridColumns.Zero;
        }else if(numOfFeatures < 5  && numOfFeatures != 3){
            if(numOfFeatures % 2 == 0){
                return  NumOfGridColumns.Two ;
            }
            return  NumOfGridColumns.One ;
        }else {
            return  NumOfGridColumns.Three ;
        }
    }

    /**
     * Defines the number of columns in the grid
     */
    public enum NumOfGridColumns {
        Zero(0), One(1),Two(2),Three(3) ;

        int numOfColumns ;

        NumOfGridColumns(int numOfColumns)
        {
            this.numOfColumns = numOfColumns ;
        }

        public int getValue(){
            return this.numOfColumns;
        }
    }

    /**
     * Returns null for any key not registered in MainMenuItems.MENU_ITEMS.
     */
    public static  MainMenuItem menuItemLookup(String name)
    {
        return MainMenuItems.MENU_ITEMS.get(name);
    }


    // Picks the card whose last four account digits are numerically the lowest
    public static String getDefaultPanGuid(List<MainMenuDataManager> managedCardsList)
    {
        // Starts above the largest four-digit value 9999, so the first card always wins; a later
        // card replaces it only if strictly lower, keeping the earlier one on ties. An empty list
        // returns null, and non-numeric digits make parseInt throw NumberFormatException.
        int pervLastDigit = 10000;
        String panGuid = null;
        for (MainMenuDataManager manager: managedCardsList)
        {
           int digit =  Integer.parseInt(manager.getPaymentInstrument().accountNumberLastFourDigits);
           if (digit<pervLastDigit)
           {
               pervLastDigit = digit;
               panGuid = manager.getPanGuid();
           }
        }
        return panGuid;
    }

}

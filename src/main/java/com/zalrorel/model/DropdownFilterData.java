/*
 * Pairs a filter key with the text shown for it in a dropdown. The constructor sets both, and
 * setters can replace either.
 */
package com.zalrorel.model;

public class DropdownFilterData {
          private String dropdownDisplayValue;
          private String dropdownFilterKey;
          
          /**
           * The key comes first and the display value second, the reverse of the field order.
           * Swapping the two String arguments compiles but shows the key as the visible text.
           */
          public DropdownFilterData(String dropdownFilterKey,String dropdownDisplayValue)
          { 
        	  this.dropdownDisplayValue = dropdownDisplayValue;
        	  this.dropdownFilterKey = dropdownFilterKey;
          }

		public String getDropdownDisplayValue() {
			return dropdownDisplayValue;
		}

		public String getDropdownFilterKey() {
			return dropdownFilterKey;
		}

		public void setDropdownDisplayValue(String dropdownDisplayValue) {
			this.dropdownDisplayValue = dropdownDisplayValue;
		}

		public void setDropdownFilterKey(String dropdownFilterKey) {
			this.dropdownFilterKey = dropdownFilterKey;
		}
          
          
}

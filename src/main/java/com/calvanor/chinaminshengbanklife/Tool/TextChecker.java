package com.calvanor.chinaminshengbanklife.Tool;

/**
 * 
 * DESC: This class used for check wether a string is plain text
 */
public final class TextChecker {

	/**
	 * Check wether a string is plain text
	 * Method: isPlainText
	 * @param toCheck
	 * @return boolean
	 */
	public static boolean isPlainText(String toCheck) {
		int numCount = 0;
		int otherCount = 0;
		
		for(int i = 0; i < toCheck.length(); i++) {
			char curChar = toCheck.charAt(i);
			if(curChar >= '0' && curChar <= '9') {
				numCount += 1;
			}
			else if(! (Character.isLetter(curChar) || curChar == ' ')) {
				otherCount += 1;
			}
		}
		
		/* If there is no digit number and other characters, then it is plain text */
		if(numCount == 0 && otherCount == 0) {
			return true;
		}
		else {
			return false;
		}
	}
}

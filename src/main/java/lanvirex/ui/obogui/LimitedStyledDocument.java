/*
 * Caps a styled document's length: an insert is kept only when the current length plus the new
 * text stays within maxCharacters.
 */
package lanvirex.ui.obogui;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;

/**
 * Styled document that refuses an insert which would take it past maxCharacters.
 */
public class LimitedStyledDocument extends DefaultStyledDocument
{
	int maxCharacters;

	public LimitedStyledDocument(int maxChars)
	{
		maxCharacters = maxChars;
	}

	public void insertString(int offs, String str, AttributeSet a) throws BadLocationException
	{
		// With a limit of 100 and 99 characters present, one more character fits, but a
		// two-character insert is dropped whole rather than cut to fit.
		if ((getLength() + str.length()) <= maxCharacters)
		{
			super.insertString(offs, str, a);
		}
		else
		{
			System.out.println("LimitedStyledDocument: more than "+maxCharacters+" characters");
		}
	}
}

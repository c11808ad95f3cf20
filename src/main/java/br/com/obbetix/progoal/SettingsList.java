package br.com.obbetix.progoal;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

/**
 * Two-entry enable/disable list for one setting. The list title names the setting.
 */
public final class SettingsList extends List implements CommandListener
{
	// Menu controller instance.
	private static MenuController menus;

	// Constructor function.
	public SettingsList ( MenuController parent, String subTitle, boolean selection )
	{
		super( subTitle, List.IMPLICIT );

		menus = parent;

		/**
		 * Append the enable (0) and disable (1) strings to the list and set the attributes and command buttons.
		 * 
		 */
		append( menus.getText(13), null );
		append( menus.getText(14), null );

		// Index 0 means enabled and index 1 means disabled.
		if( selection )
			setSelectedIndex(0, true);
		else
			setSelectedIndex(1, true);

		addCommand( new Command( menus.getText(7), Command.ITEM, 1) );
		addCommand( new Command( menus.getText(8), Command.BACK, 1) );

		setCommandListener( this );
	}

	// Action when a command is executed.
	public final void commandAction(Command com, Displayable dis )
	{
		// Confirm is recognised by its label matching text 7.
		if ( ( com != List.SELECT_COMMAND ) && (!com.getLabel().equals( menus.getText(7) )) )
		{
			// Any other command closes the list.
			menus.closeToggle();

			return;
		}

		// Select if the option to save as enabled/disabled
		boolean state = ( getSelectedIndex() == 0 );

        // The title is passed as the key of the setting to store.
        menus.applyBooleanSetting( getTitle(), state );
	}
}

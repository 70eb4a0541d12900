/*
 * Keeps at most one address chip checked and switches the address form between adding and editing.
 * Checking a chip loads its position and icon and relabels the button "edit". Unchecking it
 * returns to the next free address number with an empty input.
 */
package app.sensorsettings.dig.listeners;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;
import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.screens.sensorsettings.dig.AddressesListFragment;

public final class ChipSelectionListener implements CompoundButton.OnCheckedChangeListener {
    public final AddressesListFragment addressesFragment;
    public final Chip chip;

    public ChipSelectionListener(AddressesListFragment addressesFragment, Chip view) {
        this.addressesFragment = addressesFragment;
        this.chip = view;}

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        final AddressesListFragment thiz = addressesFragment;
        final Chip chip = this.chip;
        Chip chip2 = thiz.secondChip;
        // The previously selected chip is unchecked before the new one is taken, so only one stays
        // checked.
        if (chip2 != null) {
            chip2.setChecked(false);
        }
        if (z) {
            thiz.editingAddress = true;
            thiz.firstChip = chip;
            thiz.secondChip = chip;
            // spareCounter ends as the chip's one-based position. For example, the third chip
            // (index 2) stores 3 and shows numberIcons[2].
            int spareCounter = thiz.chips.indexOf(chip);
            thiz.spareCounter = spareCounter;
            thiz.spareCounter = spareCounter + 1;
            thiz.binding.addressChip.setChipIconResource(thiz.numberIcons[thiz.spareCounter - 1]);
            thiz.binding.addButton.setText(thiz.t().getString(R.string.edit));
            return;
        }
        thiz.secondChip = null;
        thiz.binding.addButton.setText(thiz.t().getString(R.string.add));
        thiz.editingAddress = false;
        // In add mode the icon comes from nextAddressNumber, which must be at least 1 for the
        // array lookup.
        thiz.binding.addressChip.setChipIconResource(thiz.numberIcons[thiz.nextAddressNumber - 1]);
        thiz.binding.addressInput.setText("");
    }
}

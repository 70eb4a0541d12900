/*
 * Removes a clicked address chip and its address value, and moves the add chip's icon back one
 * number. The chip texts after the removed one move down one place, so the visible order closes
 * the gap, and the last chip view is then dropped. Chips sit in two groups: with an even count the
 * last chip is taken from the right group, with an odd count from the left, and useFirstGroup is
 * set to match.
 */
package app.sensorsettings.dig.listeners;

import android.view.View;

import com.google.android.material.chip.Chip;
import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.screens.sensorsettings.dig.AddressesListFragment;

public final class AddressChipRemoveListener implements View.OnClickListener {
    public final AddressesListFragment fragment;
    public final Chip chip;
    public AddressChipRemoveListener(AddressesListFragment fragment, Chip chip) {
        this.fragment = fragment;
        this.chip = chip;
    }
    @Override
    public final void onClick(final View view) {
        fragment.nextAddressNumber--;
        fragment.binding.addressChip.setChipIconResource(fragment.numberIcons[fragment.nextAddressNumber - 1]);
        final int chipRemove = fragment.chips.indexOf(chip);
        // The chip's text is parsed as the address, and indexOf finds its position in
        // addressValues by value before any text shifts. If the value appears twice, the first
        // occurrence is the one removed.
        final int indexToRemove = Integer.parseInt(fragment.chips.get(chipRemove).getText().toString());
        int indexToRemoveInAddressArray = fragment.addressValues.indexOf(indexToRemove);

        // For example, chips showing 5, 7, 9 with 7 removed become 5, 9, 9, and removing the last
        // view then leaves 5, 9.
        for (int i = chipRemove; i < fragment.chips.size()-1; i++) {
            final String nextChipText = fragment.chips.get(i+1).getText().toString();
            fragment.chips.get(i).setText(nextChipText);
        }

        if (fragment.chips.size()%2 == 0) {
            fragment.binding.cgAddressesRight.removeView(fragment.chips.get(fragment.chips.size()-1));
            fragment.useFirstGroup = false;
        }
        else {
            fragment.binding.cgAddressesLeft.removeView(fragment.chips.get(fragment.chips.size()-1));
            fragment.useFirstGroup = true;
        }

        fragment.chips.remove(fragment.chips.get(fragment.chips.size() - 1));
        if (fragment.editingAddress) {
            fragment.editingAddress = false;
            fragment.binding.addButton.setText(fragment.t().getString(R.string.add));
        }
        // The variable is an int, so remove(int) removes by position, using the position found
        // before the shift.
        fragment.addressValues.remove(indexToRemoveInAddressArray);
        fragment.viewModel.modbusConfigsLiveData.setValue(fragment.addressValues);
    }
}

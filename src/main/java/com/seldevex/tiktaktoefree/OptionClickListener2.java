/*
 * Handles a tap on one row of the skin list. If the row's stored unlock flag parses to 0, the shop
 * opens. Otherwise the row's skin name is mapped to a fixed skinIndex, the skin is applied and the
 * name dialog opens so a new game can begin. The index comes from the name text, not the row
 * position, so reordering rows leaves each name's index alone.
 */
package com.seldevex.tiktaktoefree;

import android.view.View;

class OptionClickListener2 implements View.OnClickListener {

    /**
     * Row index into both skinUnlocked and skinNames, which must list the same skins in the same
     * order.
     */
    final int position;

    final OptionsAdapter2 adapter;

    OptionClickListener2(final OptionsAdapter2 adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(final View v) {
        // Unlock flags are kept as strings: parseInt throws on a non-numeric entry, and any value
        // other than 0 counts as unlocked.
        if (Integer.parseInt(adapter.game.skinUnlocked.get(position)) == 0) {
            // A locked skin opens the shop, marked as reached from options; skinIndex and the
            // current game stay as they were.
            adapter.game.currentMenu = "options";
            adapter.game.showShopDialog();
        } else {
            // Names are matched exactly and case-sensitively; a name missing from this chain falls
            // through every branch, and the tap does nothing.
            if (adapter.game.skinNames.get(position).equals("Bold Nike")) {
                // Indexes do not follow row order: Bold Nike is 1, Calculator 2, Default 3 and
                // Design 0, then Draw to Volt take 4 to 29 in alphabetical order.
                adapter.game.skinIndex = 1;
                // Every branch keeps the same order: set skinIndex, then call applySkin, then
                // showNameDialog.
                adapter.game.applySkin();
                adapter.game.showNameDialog();
            } else if (adapter.game.skinNames.get(position).equals("Calculator")) {
                adapter.game.skinIndex = 2;
                adapter.game.applySkin();
                adapter.game.showNameDialog();
            } else if (adapter.game.skinNames.get(position).equals("Default")) {
                // Default maps to 3, not 0; index 0 belongs to Design alone.
                adapter.game.skinIndex = 3;
                adapter.game.applySkin();
                adapter.game.showNameDialog();
            } else if (adapter.game.skinNames.get(position).equals("Design")) {
                adapter.game.skinIndex = 0;
                adapter.game.applySkin();
                adapter.game.showNameDialog();
            } else if (adapter.game.skinNames.get(position).equals("Draw")) {
                // From here each name takes the next index, so keeping the run unbroken means
                // renumbering every later branch when a name is inserted.
                adapter.game.skinIndex = 4;
                adapter.game.applySkin();
                adapter.game.showNameDialog();
            } else if (adapter.game.skinNames.get(position).equals("Egg")) {
                adapter.game.skinIndex = 5;
                adapter.game.applySkin();
                adapter.game.showNameDialog();
            } else if (adapter.game.skinNames.get(position).equals("Flat")) {
                adapter.game.skinIndex = 6;
                adapter.game.applySkin();
                adapter.game.showNameDialog();
            } else if (adapter.game.skinNames.get(position).equals("Flat Line")) {
                adapter.game.skinIndex = 7;
                adapter.game.applySkin();
                adapter.game.showNameDialog();
            } else if (adapter.game.skinNames.get(position).equals("Glamour")) {
                adapter.game.skinIndex = 8;
                adapter.game.applySkin();
                adapter.game.showNameDialog();
            } else if (adapter.game.skinNames.get(position).equals("Iron")) {
                adapter.game.skinIndex = 9;
                adapter.game.applySkin();
                adapter.game.showNameDialog();
            } else if (adapter.game.skinNames.get(position).equals("Jungle")) {
                adapter.game.skinIndex = 10;
                adapter.game.applySkin();
                adapter.game.showNameDialog();
            } else if (adapter.game.skinNames.get(position).equals("Maths")) {
                adapter.game.skinIndex = 11;
                adapter.game.applySkin();
                adapter.game.showNameDialog();
            } else if (adapter.game.skinNames.get(position).equals("Metal")) {
                adapter.game.skinIndex = 12;
                adapter.game.applySkin();
                adapter.game.showNameDialog();
            } else if (adapter.game.skinNames.get(position).equals("Nelkism")) {
                adapter.game.skinIndex = 13;
                adapter.game.applySkin();
                adapter.game.showNameDialog();
            } else if (adapter.game.skinNames.get(position).equals("Nike")) {
                adapter.game.skinIndex = 14;
                adapter.game.applySkin();
                adapter.game.showNameDialog();
            } else if (adapter.game.skinNames.get(position).equals("Ocr")) {
                adapter.game.skinIndex = 15;
                adapter.game.applySkin();
                adapter.game.showNameDialog();
            } else if (adapter.game.skinNames.get(position).equals("Orator")) {
                adapter.game.skinIndex = 16;
                adapter.game.applySkin();
                adapter.game.showNameDialog();
            } else if (adapter.game.skinNames.get(position).equals("Oreo")) {
                adapter.game.skinIndex = 17;
                adapter.game.applySkin();
                adapter.game.showNameDialog();
            } else if (adapter.game.skinNames.get(position).equals("Pencil Draw")) {
                adapter.game.skinIndex = 18;
                adapter.game.applySkin();
                adapter.game.showNameDialog();
            } else if (adapter.game.skinNames.get(position).equals("Pixels")) {
                adapter.game.skinIndex = 19;
                adapter.game.applySkin();
                adapter.game.showNameDialog();
            } else if (adapter.game.skinNames.get(position).equals("Precious")) {
                adapter.game.skinIndex = 20;
                adapter.game.applySkin();
                adapter.game.showNameDialog();
            } else if (adapter.game.skinNames.get(position).equals("Race")) {
                adapter.game.skinIndex = 21;
                adapter.game.applySkin();
                adapter.game.showNameDialog();
            } else if (adapter.game.skinNames.get(position).equals("Round")) {
                adapter.game.skinIndex = 22;
                adapter.game.applySkin();
                adapter.game.showNameDialog();
            } else if (adapter.game.skinNames.get(position).equals("Scale")) {
                adapter.game.skinIndex = 23;
                adapter.game.applySkin();
                adapter.game.showNameDialog();
            } else if (adapter.game.skinNames.get(position).equals("Sign")) {
                adapter.game.skinIndex = 24;
                adapter.game.applySkin();
                adapter.game.showNameDialog();
            } else if (adapter.game.skinNames.get(position).equals("Style")) {
                adapter.game.skinIndex = 25;
                adapter.game.applySkin();
                adapter.game.showNameDialog();
            } else if (adapter.game.skinNames.get(position).equals("Thick")) {
                adapter.game.skinIndex = 26;
                adapter.game.applySkin();
                adapter.game.showNameDialog();
            } else if (adapter.game.skinNames.get(position).equals("Vector")) {
                adapter.game.skinIndex = 27;
                adapter.game.applySkin();
                adapter.game.showNameDialog();
            } else if (adapter.game.skinNames.get(position).equals("Vine")) {
                adapter.game.skinIndex = 28;
                adapter.game.applySkin();
                adapter.game.showNameDialog();
            } else if (adapter.game.skinNames.get(position).equals("Volt")) {
                // Volt is the last: the 30 names map one-to-one onto indexes 0 to 29.
                adapter.game.skinIndex = 29;
                adapter.game.applySkin();
                adapter.game.showNameDialog();
            }
        }
    }

}

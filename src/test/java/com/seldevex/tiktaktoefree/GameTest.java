/*
 * Plays the tic-tac-toe activity through its views: helpers tap the welcome screen, fill the name
 * dialog, pick rows in option dialogs, and read each cell's symbol from the drawable its
 * background was created from. The first tests run whole flows: a game against the computer, the
 * two-player mode, symbol and skin choice, the options list, and quitting. The later tests write
 * the board array directly to check the computer's choice of move, line detection, draws, the
 * cell-to-square mapping and scoring. Every test starts with launch() from Played, so the activity
 * and its dialogs are new for each test.
 */
package com.seldevex.tiktaktoefree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.fakes.RoboMenu;

public class GameTest extends Played {

    /** New Game on the welcome screen, the names, OK. */
    void newGame(String yourName, String friendName) {
        // new_game opens the name dialog, which enterNames finds as the latest dialog, so no other
        // dialog may open between these two steps.
        tap(R.id.new_game);
        enterNames(yourName, friendName);
    }

    void enterNames(String yourName, String friendName) {
        // dialog() returns whichever dialog was shown last, so this must run right after the step
        // that opened the name dialog.
        Dialog names = dialog();
        ((EditText) names.findViewById(R.id.namep1)).setText(yourName);
        ((EditText) names.findViewById(R.id.namep2)).setText(friendName);
        tap(names, R.id.ok);
    }

    /** Taps a row of the list in the dialog (options or skins). */
    static void tapRow(Dialog dialog, int position) {
        // Skin and option dialogs share the options_list id, so this helper works for both.
        ListView list = (ListView) dialog.findViewById(R.id.options_list);
        // This builds a fresh row view from the adapter and clicks it; tap asserts that
        // performClick reached a click listener, so the row view itself must carry one.
        tap(list.getAdapter().getView(position, null, list));
    }

    int symbolAt(int cell) {
        View view = game.findViewById(cell);
        // A free cell has no background and reads 0; otherwise the shadow reports the drawable
        // resource it was made from, which the tests compare with game.dotResId or
        // game.crossResId.
        return view.getBackground() == null ? 0 : shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /**
     * Counts the cells that show this drawable; passing 0 would count the free cells instead.
     */
    int marks(int symbol) {
        int count = 0;
        for (int cell : CELLS) {
            count += symbolAt(cell) == symbol ? 1 : 0;
        }
        return count;
    }

    String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    int playedSound() {
        // The resource id of the last source handed to the activity's media player tells which
        // result sound played.
        return shadowOf(game.soundPlayer).getSourceResId();
    }

    @Test
    public void gameAgainstTheComputer() throws Exception {
        launch();
        newGame("Ann", "");
        // Screen 1 is the board, while screen 0 is the welcome screen, as the quit test shows.
        assertEquals(1, game.currentScreen);
        assertTrue(((TextView) game.findViewById(R.id.scoreboard)).getText().toString().contains("Ann : 0"));
        // The config allows banners: one is asked for below the board.
        assertEquals(1, ((ViewGroup) game.findViewById(R.id.adView)).getChildCount());
        // Ann taps free cells in order; the computer answers each tap until the game ends.
        int taps = 0;
        while (game.gameOver == 0) {
            // The player opens this game, so five player moves with four computer answers fill all
            // 9 cells; a sixth tap would mean the game failed to end.
            assertTrue(taps < 5);
            tap(freeCell());
            taps++;
            if (game.gameOver == 0) {
                // While play goes on, each tap has been followed by exactly one computer mark:
                // after the second tap there are 2 dots and 2 crosses.
                assertEquals(taps, marks(game.dotResId));
                assertEquals(taps, marks(game.crossResId));
            }
        }
        Dialog result = game.winLossDialog;
        assertTrue(result.isShowing());
        View icon = result.findViewById(R.id.winlossicon);
        // Player 1 is the computer with crosses and player 2 is the user; each branch checks the
        // heading, icon and sound, and that only the winner's score rose to 1.
        if (game.isWinner(1)) {
            assertEquals(game.getString(R.string.computer_wins), text(result, R.id.txtNameHeading));
            assertEquals(R.drawable.computer_smile, shadowOf(icon.getBackground()).getCreatedFromResId());
            assertEquals(R.raw.computer_win, playedSound());
            assertEquals(1, game.player1Score);
        } else if (game.isWinner(2)) {
            assertEquals(game.getString(R.string.congrats_you_have_won), text(result, R.id.txtNameHeading));
            assertEquals(R.drawable.win, shadowOf(icon.getBackground()).getCreatedFromResId());
            assertEquals(R.raw.success, playedSound());
            assertEquals(1, game.player2Score);
        } else {
            assertEquals(game.getString(R.string.game_draw), text(result, R.id.txtNameHeading));
            assertEquals(R.drawable.draw, shadowOf(icon.getBackground()).getCreatedFromResId());
            assertEquals(R.raw.fail, playedSound());
            assertEquals(0, game.player1Score + game.player2Score);
        }
        int score = game.player1Score + game.player2Score;
        // After an odd count of moves the computer opens the next game.
        int opening = game.turnCount % 2;

        // Continue starts the next game on a clear board, and the scores stay.
        tap(result, R.id.continueButton);
        assertFalse(result.isShowing());
        // A cell stays clickable only while it is free, so if the computer opens it leaves 8
        // clickable cells, and otherwise all 9 stay clickable: a turnCount of 7 gives 8.
        assertEquals(9 - opening, countClickable());
        assertEquals(score, game.player1Score + game.player2Score);

        // Back on the result dialog does the same.
        game.showWinLossDialog("Draw", 3);
        Dialog next = game.winLossDialog;
        next.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Runs whatever the key handling queued on the main looper before the dialog and gameOver
        // are checked.
        idle();
        assertFalse(next.isShowing());
        // gameOver back at 0 shows that a new game began, just as with Continue.
        assertEquals(0, game.gameOver);
    }

    int countClickable() {
        int count = 0;
        for (int cell : CELLS) {
            // Marked cells lose their clickable flag, so this counts the free cells.
            count += game.findViewById(cell).isClickable() ? 1 : 0;
        }
        return count;
    }

    @Test
    public void twoPlayerGameAlternatesAndNamesTheWinner() throws Exception {
        launch();
        tap(R.id.options);
        // Row 2 is "Game mode"; its noButton carries the vs_human label and sets vsComputer to 0
        // before the name dialog appears.
        tapRow(dialog(), 2);
        assertEquals(game.getString(R.string.vs_human), text(dialog(), R.id.noButton));
        tap(dialog(), R.id.noButton);
        assertEquals(0, game.vsComputer);
        enterNames("Bea", "Carl");
        // Carl (player 1, crosses) and Bea (player 2, dots) take turns; Carl fills the top row.
        int[] taps = {R.id.b1, R.id.b4, R.id.b2, R.id.b5};
        for (int i = 0; i < taps.length; i++) {
            tap(taps[i]);
            // Even taps are Carl's crosses and odd taps are Bea's dots, so b1 and b2 get crosses
            // and b4 and b5 get dots.
            assertEquals(i % 2 == 0 ? game.crossResId : game.dotResId, symbolAt(taps[i]));
        }
        assertEquals(0, game.gameOver);
        // b3 completes the b1-b2-b3 row for Carl; the heading joins congrats, the name and
        // win_string with single spaces.
        tap(R.id.b3);
        assertEquals(game.getString(R.string.congrats) + " Carl " + game.getString(R.string.win_string),
                text(game.winLossDialog, R.id.txtNameHeading));
        assertEquals(1, game.player1Score);
        assertEquals(0, game.player2Score);
    }

    @Test
    public void symbolChoiceDotOrCross() throws Exception {
        launch();
        tap(R.id.options);
        // Row 1 is "Symbol", whose yesButton is labelled dot; noButton picks the cross and goes
        // straight to the board on screen 1.
        tapRow(dialog(), 1);
        assertEquals(game.getString(R.string.dot), text(dialog(), R.id.yesButton));
        tap(dialog(), R.id.noButton);
        assertEquals(1, game.currentScreen);
        tap(R.id.b1);
        assertEquals(game.crossResId, symbolAt(R.id.b1));

        // Options menu item 1 reopens the options list during the game; yes then switches the
        // player to dots.
        menu(1);
        tapRow(dialog(), 1);
        tap(dialog(), R.id.yesButton);
        // The cell is fetched before the tap because afterwards it is no longer free, and freeCell
        // would return a different cell.
        View free = freeCell();
        tap(free);
        assertEquals(game.dotResId, shadowOf(free.getBackground()).getCreatedFromResId());
    }

    @Test
    public void pickedSkinGivesTheBoardItsSymbols() throws Exception {
        launch();
        tap(R.id.options);
        tapRow(dialog(), 0);
        ListView skins = (ListView) dialog().findViewById(R.id.options_list);
        assertEquals(30, skins.getAdapter().getCount());
        // Every skin is unlocked: no row opens the shop.
        assertFalse(game.skinUnlocked.contains("0"));
        // The row position equals the skin's index in game.skinNames, as the row's own text
        // confirms.
        int egg = game.skinNames.indexOf("Egg");
        assertEquals("Egg", ((TextView) skins.getAdapter().getView(egg, null, skins)).getText().toString());
        tapRow(game.skinsDialog, egg);
        // Picking a skin sets the dot drawable at once, before a game starts, and then the name
        // dialog opens.
        assertEquals(R.drawable.egg_dot, game.dotResId);
        enterNames("Dan", "");
        tap(R.id.b5);
        assertEquals(R.drawable.egg_dot, symbolAt(R.id.b5));
        // The computer's answer uses the cross from the same skin, so exactly one egg cross is on
        // the board after one player move.
        assertEquals(1, marks(R.drawable.egg_cross));
    }

    @Test
    public void optionsRowsPlayerNameHelpGoBack() throws Exception {
        launch();
        tap(R.id.options);
        Dialog options = dialog();
        List<String> rows = new ArrayList<>();
        ListView list = (ListView) options.findViewById(R.id.options_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(list.getAdapter().getItem(i).toString());
        }
        // The tests pick rows by position (0 skins, 1 symbol, 2 mode, 3 name, 4 help, 5 back), so
        // this order must hold.
        assertEquals(List.of("Skins", "Symbol", "Game mode", "Player name", "Help", "Go back"), rows);
        tapRow(options, 3);
        // Row 3 opens the name dialog; it is dismissed so the options dialog can take the next
        // rows.
        assertTrue(dialog().findViewById(R.id.namep1) != null);
        dialog().dismiss();
        tapRow(options, 4);
        assertEquals(HelpScreen.class.getName(),
                shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        // Row 5 only closes the options dialog.
        tapRow(options, 5);
        assertFalse(options.isShowing());
    }

    @Test
    public void quitDuringAGameAsksAndNoKeepsTheGame() throws Exception {
        launch();
        newGame("Eve", "");
        tap(R.id.b1);
        // Back during a game asks for confirmation with the quitgame heading instead of leaving.
        game.onBackPressed();
        Dialog ask = dialog();
        assertEquals(game.getString(R.string.quitgame), text(ask, R.id.txtNameHeading));
        tap(ask, R.id.noButton);
        assertFalse(ask.isShowing());
        // No keeps the board untouched: b1 still shows the dot and no activity was started.
        assertEquals(game.dotResId, symbolAt(R.id.b1));
        assertNull(shadowOf(game).getNextStartedActivity());

        // Menu item 2 on the board asks the same question; yes returns to the welcome screen
        // rather than leaving the activity, which differs from quit on the welcome screen.
        menu(2);
        ask = dialog();
        assertEquals(game.getString(R.string.yes), ((Button) ask.findViewById(R.id.yesButton)).getText().toString());
        tap(ask, R.id.yesButton);
        assertEquals(0, game.currentScreen);
        assertTrue(game.findViewById(R.id.new_game).isShown());
    }

    /** Opens the options menu and picks its item at that position. */
    void menu(int position) {
        // RoboMenu lets the activity fill its menu without a real action bar, so items can be
        // picked by position.
        Menu menu = new RoboMenu(game);
        assertTrue(game.onCreateOptionsMenu(menu));
        game.onOptionsItemSelected(menu.getItem(position));
        // Runs queued work so that any dialog or activity started by the item exists before the
        // caller looks.
        idle();
    }

    @Test
    public void optionsMenuNewGameOptionsQuit() throws Exception {
        launch();
        Menu menu = new RoboMenu(game);
        game.onCreateOptionsMenu(menu);
        // There are three items: 0 opens the name dialog, 1 the options and 2 quit.
        assertEquals(3, menu.size());
        assertEquals(game.getString(R.string.quit), menu.getItem(2).getTitle());
        menu(0);
        assertTrue(game.nameDialog.isShowing());
        menu(1);
        assertTrue(game.optionsDialog.isShowing());
        menu(2);
        // From the welcome screen, quit starts MoreOptions and finishes the game activity.
        assertEquals(MoreOptions.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        assertTrue(game.isFinishing());
    }

    // ---- the rules the game rests on ----

    /** A board in play, vs the computer, set to the rows given ('X' computer, 'O' player, '.' free). */
    void setBoard(String... rows) {
        // Row-major: rows[y].charAt(x) goes to board[y][x], with 'X' as 1, 'O' as 2 and any other
        // char as 0; only the array changes, and the cell views keep their look and clickability.
        for (int y = 0; y < 3; y++) {
            for (int x = 0; x < 3; x++) {
                char c = rows[y].charAt(x);
                game.board[y][x] = c == 'X' ? 1 : c == 'O' ? 2 : 0;
            }
        }
    }

    /**
     * Starts a game against the computer for Fay, and the tests then overwrite its board.
     */
    TicTacToe board() throws Exception {
        launch();
        newGame("Fay", "");
        return game;
    }

    @Test
    public void computerWinsThenBlocksThenTakesAHeaviestCell() throws Exception {
        board();
        // The computer holds [0][0] and [0][1] while the player threatens [1][2]; it takes [0][2],
        // so a win comes before a block.
        setBoard("XX.", "OO.", "...");
        game.playComputerTurn();
        idle();
        assertEquals(1, game.board[0][2]);
        assertEquals(game.getString(R.string.computer_wins), text(game.winLossDialog, R.id.txtNameHeading));

        // The player threatens [2][0] down the left column and the computer has no two in a line,
        // so it blocks there.
        setBoard("O..", "O.X", "...");
        game.playComputerTurn();
        assertEquals(1, game.board[2][0]);

        // The check runs 20 times because it must hold for any of the equally heavy cells that
        // gets picked.
        for (int run = 0; run < 20; run++) {
            setBoard("O..", "...", "...");
            game.playComputerTurn();
            // Cells in the player's row, column and diagonal weigh 2, the others 1.
            assertTrue(game.board[0][1] + game.board[0][2] + game.board[1][0] + game.board[2][0]
                    + game.board[1][1] + game.board[2][2] == 1);
        }
    }

    @Test
    public void isWinnerFindsEveryLineAndNothingElse() throws Exception {
        board();
        // These are all eight lines: three rows, three columns and two diagonals.
        String[][] lines = {
            {"XXX", "...", "..."}, {"...", "XXX", "..."}, {"...", "...", "XXX"},
            {"X..", "X..", "X.."}, {".X.", ".X.", ".X."}, {"..X", "..X", "..X"},
            {"X..", ".X.", "..X"}, {"..X", ".X.", "X.."}};
        for (String[] line : lines) {
            setBoard(line);
            assertTrue(String.join("/", line), game.isWinner(1));
            assertFalse(game.isWinner(2));
        }
        // These are near misses: two in a row, a broken diagonal, a full board with no line, and
        // an empty board, and none of them counts for either player.
        String[][] none = {{"XX.", "..X", "..."}, {"X..", ".X.", ".X."}, {"XOX", "XOO", "OXX"}, {"...", "...", "..."}};
        for (String[] board : none) {
            setBoard(board);
            assertFalse(String.join("/", board), game.isWinner(1));
            assertFalse(game.isWinner(2));
        }
    }

    @Test
    public void fullBoardWithoutALineIsADraw() throws Exception {
        board();
        // Only [2][2] is free; player 1's X there gives XOX/XOO/OXX, which has no line, so
        // markCellAt finds a full board and shows the draw.
        setBoard("XOX", "XOO", "OX.");
        game.currentPlayer = 1;
        game.markCellAt(2, 2);
        idle();
        assertTrue(game.isBoardFull());
        assertEquals(game.getString(R.string.game_draw), text(game.winLossDialog, R.id.txtNameHeading));
        assertEquals(0, game.player1Score + game.player2Score);
    }

    @Test
    public void eachCellsTagAndIdLandOnItsSquare() throws Exception {
        board();
        // With vsComputer at 0 the computer does not answer, so only the one mark lands.
        game.vsComputer = 0;
        for (int y = 0; y < 3; y++) {
            for (int x = 0; x < 3; x++) {
                setBoard("...", "...", "...");
                game.currentPlayer = 1;
                game.markCellAt(y, x);
                // The cell views run b1 to b9 row-major with a one-based tag: [1][2] is b6 with
                // tag "6".
                ImageButton cell = (ImageButton) game.findViewById(CELLS[y * 3 + x]);
                assertEquals(String.valueOf(y * 3 + x + 1), cell.getTag());
                assertFalse(cell.isClickable());
                for (int yy = 0; yy < 3; yy++) {
                    for (int xx = 0; xx < 3; xx++) {
                        // Only the marked square holds 1, which shows that y and x are not
                        // swapped.
                        assertEquals(yy == y && xx == x ? 1 : 0, game.board[yy][xx]);
                    }
                }
            }
        }
    }

    @Test
    public void scoreboardCountsForTheRightPlayerInBothModes() throws Exception {
        board();
        // The player's O is on [0][0] and [0][1], and b3 is [0][2], so this tap wins for player 2.
        setBoard("OO.", "XX.", "X..");
        tap(R.id.b3);
        assertEquals(0, game.player1Score);
        assertEquals(1, game.player2Score);
        TextView scoreboard = (TextView) game.findViewById(R.id.scoreboard);
        // The scoreboard lists player 1 first: the computer's name, then Fay with her point.
        assertTrue(scoreboard.getText().toString().startsWith(game.getString(R.string.computer_name) + " : 0"));
        assertTrue(scoreboard.getText().toString().endsWith("Fay : 1"));

        tap(game.winLossDialog, R.id.continueButton);
        game.vsComputer = 0;
        game.player1Name = "Gus";
        // With turnCount reset to 0 the next tap is player 1's, so b3 completes Gus's top row;
        // player 2 keeps its earlier point.
        game.turnCount = 0;
        setBoard("XX.", "OO.", "...");
        tap(R.id.b3);
        assertEquals(1, game.player1Score);
        assertEquals(1, game.player2Score);
        assertNotEquals(game.getString(R.string.computer_name), game.player1Name);
        assertTrue(scoreboard.getText().toString().startsWith("Gus : 1"));
    }
}

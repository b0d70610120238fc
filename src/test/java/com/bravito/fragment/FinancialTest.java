/*
 * Tests the monthly financial sheet that ravi reaches from the home tile: paging between months
 * with the arrows, and opening the revenue, expense and add-on lists of the month shown.
 * awaitSheet waits for the profit figure and then checks the month label and both balances;
 * assertArrows checks which arrows are visible. The months run from 2016-1 to 2016-03, and each
 * closing balance is the opening balance plus the profit, for example 100000 + 5000 = 105000 for
 * 2016-1, which is also the opening balance of 2016-2.
 */
package com.bravito.fragment;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.bravito.AppTest;
import com.bravito.R;
import com.bravito.activities.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FinancialTest extends AppTest {

    private static void awaitSheet(View screen, String month, String profit, String opening, String closing) {
        // The profit differs for each month, so waiting on it ensures the new month's reply has
        // been shown before the other fields are read.
        await(() -> text(screen, R.id.fragment_financial_text_for_profit_size).equals(profit));
        assertEquals(month, text(screen, R.id.title));
        assertEquals(opening, text(screen, R.id.fragment_financial_amount_for_opening_balance));
        assertEquals(closing, text(screen, R.id.fragment_financial_amount_for_closing_balance));
    }

    private static void assertArrows(View screen, int previous, int next) {
        assertEquals(previous, screen.findViewById(R.id.financial_screen_left_arrow).getVisibility());
        assertEquals(next, screen.findViewById(R.id.financial_screen_right_arrow).getVisibility());
    }

    /**
     * Only the activity is returned; callers await FinancialFragment themselves.
     */
    private static MainActivity openFinancials() {
        MainActivity main = signIn("ravi", "ravi123");
        awaitScreen(main, MainFragment.class).findViewById(R.id.activity_main_image_for_financials).performClick();
        return main;
    }

    /** Taps just left of the next arrow, inside the touch area that the screen enlarges for it. */
    private static void tapBesideNext(View screen) {
        View next = screen.findViewById(R.id.financial_screen_right_arrow);
        View bar = (View) next.getParent();
        // The point lies 10 pixels left of the arrow's left edge at its vertical middle. The
        // arrow's bounds are relative to its parent bar, so the events go to the bar, and idle
        // then lets any click run.
        float x = next.getLeft() - 10;
        float y = next.getTop() + next.getHeight() / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    @Test
    public void monthSheetPagesBetweenFirstAndLastMonth() {
        MainActivity main = openFinancials();
        View screen = awaitScreen(main, FinancialFragment.class);
        awaitSheet(screen, "2016-03", "17000", "111000", "128000");
        // At the last month the previous arrow shows and the next arrow is INVISIBLE.
        assertArrows(screen, View.VISIBLE, View.INVISIBLE);
        // The hidden next arrow takes no tap at the last month.
        tapBesideNext(screen);
        // The label is still 2016-03, so the tap did nothing.
        assertEquals("2016-03", text(screen, R.id.title));

        screen.findViewById(R.id.financial_screen_left_arrow).performClick();
        // 105000 + 6000 = 111000, the closing balance of 2016-2.
        awaitSheet(screen, "2016-2", "6000", "105000", "111000");
        assertArrows(screen, View.VISIBLE, View.VISIBLE);

        screen.findViewById(R.id.financial_screen_left_arrow).performClick();
        awaitSheet(screen, "2016-1", "5000", "100000", "105000");
        // The first month hides the previous arrow.
        assertArrows(screen, View.INVISIBLE, View.VISIBLE);

        screen.findViewById(R.id.financial_screen_right_arrow).performClick();
        awaitSheet(screen, "2016-2", "6000", "105000", "111000");
        assertArrows(screen, View.VISIBLE, View.VISIBLE);
    }

    @Test
    public void revenueExpenseAndAddOnsOfTheMonthKeepTheMonth() {
        MainActivity main = openFinancials();
        View sheet = awaitScreen(main, FinancialFragment.class);
        awaitSheet(sheet, "2016-03", "17000", "111000", "128000");
        sheet.findViewById(R.id.financial_screen_left_arrow).performClick();
        awaitSheet(sheet, "2016-2", "6000", "105000", "111000");
        // The subcategory image opens the revenue list of the month shown, whose date label reads
        // "2016-02".
        sheet.findViewById(R.id.fragment_financial_image_for_subcategory).performClick();

        View revenue = awaitScreen(main, FinancialRevenueListFragment.class);
        ListView rows = awaitRows(revenue, R.id.fragment_financial_revenue_list_lv, 1);
        assertEquals("Maintenance", text(row(rows, 0), R.id.row_financial_revenue_list_for_title));
        // Revenue 30000 minus expense 24000 gives the sheet's profit of 6000.
        assertEquals("30000", text(revenue, R.id.fragment_financial_list_text_size_for_revenue));
        assertEquals("24000", text(revenue, R.id.fragment_financial_list_text_size_for_expense));
        assertEquals("2016-02", text(revenue, R.id.fragment_financial_list_text_for_date_time));

        // Back builds the sheet again, with the label of the month it shows.
        main.onBackPressed();
        // The sheet is awaited again because back builds a new view.
        sheet = awaitScreen(main, FinancialFragment.class);
        awaitSheet(sheet, "2016-2", "6000", "105000", "111000");
        sheet.findViewById(R.id.fragment_financial_image_for_subcategory).performClick();
        revenue = awaitScreen(main, FinancialRevenueListFragment.class);
        revenue.findViewById(R.id.fragment_financial_list_text_for_expense).performClick();
        View expense = awaitScreen(main, FinancialExpenseListFragment.class);
        // Electricity, 9000, is the second of two recurring expenses, and the non-recurring list
        // is empty.
        rows = awaitRows(expense, R.id.fragment_financial_recurring_expense_lv, 2);
        assertEquals("Electricity", text(row(rows, 1), R.id.row_financial_expense_list_for_title));
        assertEquals("9000", text(row(rows, 1), R.id.row_financial_expense_list_for_size));
        awaitRows(expense, R.id.fragment_financial_nonrecurring_expense_lv, 0);
        assertEquals("2016-02", text(expense, R.id.fragment_financial_list_text_for_date_time));

        // The tabs switch between revenue, expense and add-ons, and each keeps "2016-02".
        expense.findViewById(R.id.fragment_financial_list_text_addon).performClick();
        View addOns = awaitScreen(main, FinancialAddOnListFragment.class);
        rows = awaitRows(addOns, R.id.fragment_financial_add_on_lv, 2);
        assertEquals("Sinking fund", text(row(rows, 1), R.id.row_financial_add_on_text_for_name));
        assertEquals("5000", text(row(rows, 1), R.id.row_financial_add_on_text_for_value));
        assertEquals("2016-02", text(addOns, R.id.fragment_financial_list_text_for_date_time));

        addOns.findViewById(R.id.fragment_financial_list_text_for_revenue).performClick();
        revenue = awaitScreen(main, FinancialRevenueListFragment.class);
        assertEquals("2016-02", text(revenue, R.id.fragment_financial_list_text_for_date_time));

        // With the web service down, the expense and add-on lists fail after they are left.
        awaitReplies();
        stopStub();
        withRepliesHeld(() -> {
            for (int id : new int[] {R.id.fragment_financial_list_text_for_expense, R.id.fragment_financial_list_text_addon}) {
                // screen(main) is the fragment now shown. Pending transactions are run so the
                // tab's fragment is added at once, and back then leaves it before its reply fails.
                screen(main).getView().findViewById(id).performClick();
                main.getSupportFragmentManager().executePendingTransactions();
                main.onBackPressed();
            }
        });
        // After both failed replies the revenue list is still the screen shown.
        assertTrue(screen(main) instanceof FinancialRevenueListFragment);
    }
}

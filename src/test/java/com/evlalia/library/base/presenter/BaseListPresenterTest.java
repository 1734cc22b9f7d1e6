/*
 * Checks BaseListPresenter.hasMore before any total is known and after several setTotal calls.
 */
package com.evlalia.library.base.presenter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evlalia.library.base.contract.IBaseView;

import org.junit.Test;

public class BaseListPresenterTest {

    /**
     * An anonymous subclass with both constructor arguments null is enough here, since hasMore and
     * setTotal are the only methods called.
     */
    private final BaseListPresenter<IBaseView> presenter = new BaseListPresenter<IBaseView>(null, null) { };

    @Test
    public void hasMoreFollowsThePagesOfTheTotal() {
        assertFalse("nothing known before setTotal", presenter.hasMore());
        // With a page size of 10 and a total of 25 there are three pages, so after page 2 one more
        // remains; after page 3 none do.
        presenter.setTotal(2, 10, 25);
        assertTrue("a partial third page remains", presenter.hasMore());
        presenter.setTotal(3, 10, 25);
        assertFalse(presenter.hasMore());
        presenter.setTotal(2, 10, 20);
        assertFalse("exact pages", presenter.hasMore());
        presenter.setTotal(1, 10, 11);
        assertTrue(presenter.hasMore());
        // A total of 0 with a page size of 0 counts as an empty list with nothing more to load.
        presenter.setTotal(1, 0, 0);
        assertFalse("empty list", presenter.hasMore());
    }
}

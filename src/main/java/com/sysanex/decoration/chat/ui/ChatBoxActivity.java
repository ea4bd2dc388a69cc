/*
 * Hosts two tabs in one container, a chat list and an address book, switched by a two-button radio
 * group. onCreate binds the views, the tab listener and the toolbar. It then either picks up the
 * fragments the FragmentManager recreated, found by tag, or opens the chat list. loadFragment adds
 * each fragment once and afterwards only shows or hides it, recording the visible tab in
 * currentFragmentType, which onSaveInstanceState stores so the same tab comes back after
 * recreation.
 */
package com.sysanex.decoration.chat.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.sysanex.decoration.R;
import com.sysanex.decoration.base.BaseActivity;

/**
 * 消息界面
 */
public class ChatBoxActivity extends BaseActivity {
    private Toolbar chatboxBar;
    private FrameLayout chatboxContainer;
    private RadioGroup radioGroup;
    private RadioButton RadioButton_left, RadioButton_right;

    private ChatListFragment chatlistFragment;
    private AddressBookFragment addressbookFragment;
    public static final int CHATLISTFRAGMENT_TYPE = 1;
    public static final int ADDRESSBOOKFRAGMENT_TYPE = 2;

    /**
     * -1 means no tab has been loaded yet; onCreate restores a tab only when the saved value is
     * greater than 0, so state saved before any load restores nothing.
     */
    public int currentFragmentType = -1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chatboxactivity_layout);
        // Views must be bound first because the listener and toolbar setup below use these fields.
        initializeView();
        initializeLisenter();
        initializeHeader();

        if (savedInstanceState != null) {
            int type = savedInstanceState.getInt("currentFragmentType");
            // After recreation the FragmentManager already holds the old fragments; picking them
            // up by the tags used in loadFragment makes it show them rather than add a second copy
            // to the container.
            chatlistFragment = (ChatListFragment) getSupportFragmentManager().findFragmentByTag("chatlist");
            addressbookFragment = (AddressBookFragment) getSupportFragmentManager().findFragmentByTag("addressbook");
            if (type > 0) {
                loadFragment(type);
            }
        } else {
            // On a fresh start the chat list tab is opened without touching the radio group, so no
            // check-change event fires here.
            switchFragment(CHATLISTFRAGMENT_TYPE);
        }

    }


    private void initializeView() {
        chatboxBar = (Toolbar) findViewById(R.id.chatboxBar);
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        RadioButton_left = (RadioButton) findViewById(R.id.RadioButton_left);
        RadioButton_right = (RadioButton) findViewById(R.id.RadioButton_right);

        chatboxContainer = (FrameLayout) findViewById(R.id.chatboxContainer);
    }

    private void initializeHeader() {
        chatboxBar.setTitle("");
        setSupportActionBar(chatboxBar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The up arrow behaves like the back key.
        chatboxBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void initializeLisenter() {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.RadioButton_left:
                        switchFragment(CHATLISTFRAGMENT_TYPE);
                        break;
                    case R.id.RadioButton_right:
                        switchFragment(ADDRESSBOOKFRAGMENT_TYPE);
                        break;
                }

            }
        });
    }

    /**
     * Only the two known types reach loadFragment and any other value is ignored, whereas
     * loadFragment itself treats every value other than the chat list type as the address book.
     */
    private void switchFragment(int type) {
        switch (type) {
            case CHATLISTFRAGMENT_TYPE:
                loadFragment(CHATLISTFRAGMENT_TYPE);
                break;
            case ADDRESSBOOKFRAGMENT_TYPE:
                loadFragment(ADDRESSBOOKFRAGMENT_TYPE);
                break;
        }
    }

    private void loadFragment(int type) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (type == CHATLISTFRAGMENT_TYPE) {
            // The first time this tab is shown, the fragment is added with the tag that onCreate
            // looks up; later calls reuse the instance and just show it.
            if (chatlistFragment == null) {
                chatlistFragment = new ChatListFragment();
                transaction.add(R.id.chatboxContainer, chatlistFragment, "chatlist");
            } else {
                transaction.show(chatlistFragment);
            }
            if (addressbookFragment != null) {
                transaction.hide(addressbookFragment);
            }
            currentFragmentType = CHATLISTFRAGMENT_TYPE;
        } else {
            if (addressbookFragment == null) {
                addressbookFragment = new AddressBookFragment();
                transaction.add(R.id.chatboxContainer, addressbookFragment, "addressbook");
            } else {
                transaction.show(addressbookFragment);
            }
            if (chatlistFragment != null) {
                transaction.hide(chatlistFragment);
            }
            currentFragmentType = ADDRESSBOOKFRAGMENT_TYPE;
        }
        // Commits even if state was already saved, accepting that the change may be lost instead
        // of throwing IllegalStateException.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate under the same key.
        outState.putInt("currentFragmentType", currentFragmentType);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.clientslistactivity_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isDo;

        int id = item.getItemId();

        switch (id) {
            case R.id.client_add://新增好友
                Intent intent = new Intent(this, AddFriendActivity.class);
                // Opens the add-friend screen with request code 1001; all other items fall through
                // to the superclass.
                startActivityForResult(intent, 1001);
                isDo = true;
                break;

            default:
                isDo = super.onOptionsItemSelected(item);
                break;
        }
        return isDo;
    }

}

/*
 * Shows the account balances passed in by the caller. onCreate reads the "balance" and
 * "reward_balance" float extras, each defaulting to 0, then calls bindData. bindData shows the
 * total stored in preferences and the two amounts with a currency suffix. It also sets a ring
 * progress bar to the plain balance's share of the sum.
 */
package com.mellelia.windthunder.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.mellelia.windthunder.R;
import com.mellelia.windthunder.util.PrefsHelper;
import com.mellelia.windthunder.widget.RoundProgressBar;

public class MyAccountActivity extends BaseActivity {
    Context context;
    private PrefsHelper prefs;

    private float balance;
    private float rewardBalance;
    private TextView allText;
    private TextView balanceText;
    private TextView rewardBalanceText;
    private RoundProgressBar progressBar;

    public void bindData() {
        prefs = new PrefsHelper(context, "wind_thunder");
        String totalBalance = prefs.getString("normal_balance","0");
        allText = (TextView) findViewById(R.id.tv_all);
        allText.setText(totalBalance);

        progressBar = (RoundProgressBar) findViewById(R.id.roundProgressBar);
        // The plain balance's percentage of the sum, truncated to an int: a balance of 30 and a
        // reward of 10 give 30/40*100 = 75. When both are 0 the division yields NaN, and the int
        // cast turns that into 0.
        int progress = (int) (balance/(balance+rewardBalance)*100);

        progressBar.setProgress(progress);

        balanceText = (TextView) findViewById(R.id.tv_balance);
        rewardBalanceText = (TextView) findViewById(R.id.tv_reward_balance);
        balanceText.setText(balance + "元");
        rewardBalanceText.setText(rewardBalance + "元");

        findViewById(R.id.tv_back).setOnClickListener(new MyAccountBackListener(this));
        findViewById(R.id.btn_submit).setOnClickListener(new AccountSubmitListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_account);

        context = this;
        balance = getIntent().getFloatExtra("balance", 0);
        rewardBalance = getIntent().getFloatExtra("reward_balance", 0);

        bindData();
    }
}

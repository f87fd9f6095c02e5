package com.ralrino.stubs;

/**
 * STAND-IN for the operator's billing, which is not rebuilt here. The launcher asks it about each
 * purchase, and it answers unpaid: no purchase is ever paid through it.
 */
public class BillingStub
{
	/** How billing answers a purchase. */
	public interface Answer
	{
		boolean paid(String product);
	}

	public static Answer answer = new Answer()
	{
		@Override
		public boolean paid(String product)
		{
			return false;
		}
	};

	public static boolean pay(String product)
	{
		return answer.paid(product);
	}
}

/*
 * Holds a row count and a list of messages. Each MessageList entry carries a time, link, title,
 * type, status, a long number and one nested MessageContent. A MessageContent holds three strings
 * and a list of ContList entries, each with a color, name and value. All three nested types are
 * inner classes, so creating one requires an instance of the type enclosing it, for example
 * list.new MessageList().
 */
package www.bjanir.haoyu.edu.bean;

import java.io.Serializable;
import java.util.List;

public class SystemNotifyListBean implements Serializable{

	/**
	 * Independent of messageList.size(); nothing here keeps the two equal.
	 */
	public int rows;
	public List<MessageList> messageList;

	public void setRows(int rows) {
		this.rows = rows;
	}

	public void setMessageList(List<MessageList> messageList) {
		this.messageList = messageList;
	}

	public int getRows() {
		return rows;
	}

	public List<MessageList> getMessageList() {
		return messageList;
	}

	public class MessageList implements Serializable{

		public String createTime;
		public String linkUrl;
		/**
		 * A single nested object, not a list; it is null until set, so reading its fields needs a
		 * null check.
		 */
		public MessageContent messageContent;
		/**
		 * A long here, so values beyond the int range fit, unlike the int order numbers in the
		 * other beans.
		 */
		public long messageNo;
		public String msgTitle;
		/**
		 * msgType and status are int codes with no check or mapping here.
		 */
		public int msgType;
		public int status;

		public void setCreateTime(String createTime) {
			this.createTime = createTime;
		}

		public void setLinkUrl(String linkUrl) {
			this.linkUrl = linkUrl;
		}

		public void setMessageContent(MessageContent messageContent) {
			this.messageContent = messageContent;
		}

		public void setMessageNo(long messageNo) {
			this.messageNo = messageNo;
		}

		public void setMsgTitle(String msgTitle) {
			this.msgTitle = msgTitle;
		}

		public void setMsgType(int msgType) {
			this.msgType = msgType;
		}

		public void setStatus(int status) {
			this.status = status;
		}

		public String getCreateTime() {
			return createTime;
		}

		public String getLinkUrl() {
			return linkUrl;
		}

		public MessageContent getMessageContent() {
			return messageContent;
		}

		public long getMessageNo() {
			return messageNo;
		}

		public String getMsgTitle() {
			return msgTitle;
		}

		public int getMsgType() {
			return msgType;
		}

		public int getStatus() {
			return status;
		}

		public class MessageContent implements Serializable{

			public String first;
			public String remark;
			public String tipword;
			public List<ContList> contList;

			public void setFirst(String first) {
				this.first = first;
			}

			public void setRemark(String remark) {
				this.remark = remark;
			}

			public void setTipword(String tipword) {
				this.tipword = tipword;
			}

			public void setContList(List<ContList> contList) {
				this.contList = contList;
			}

			public String getFirst() {
				return first;
			}

			public String getRemark() {
				return remark;
			}

			public String getTipword() {
				return tipword;
			}

			public List<ContList> getContList() {
				return contList;
			}

			/**
			 * The methods come before the fields they use; Java allows this because fields are in
			 * scope across the whole class body.
			 */
			public class ContList implements Serializable{
				public void setColor(String color) {
					this.color = color;
				}

				public void setName(String name) {
					this.name = name;
				}

				public void setValue(String value) {
					this.value = value;
				}

				public String getColor() {
					return color;
				}

				public String getName() {
					return name;
				}

				public String getValue() {
					return value;
				}

				public String color;
				public String name;
				public String value;
			}
		}
	}
}

/*
 * Receives an MQTT client's events. MQTTService.connect hands an implementation to
 * EasyMqttService.connect to learn of incoming messages, lost connections, completed deliveries,
 * and connect success or failure.
 */
package cc.alnonix.alnonix_lib.CallBack;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;

public interface IEasyMqttCallBack {

    //收到MQTT推送
    public void messageArrived(String topic, byte[] message, int id);
    //连接中断
    public void connectionLost(Throwable cause);
    //交付完成
    public void deliveryComplete(IMqttDeliveryToken token);
    //连接成功
    public void connectSuccess(IMqttToken token);
    //连接失败
    public void connectFailed(IMqttToken token,Throwable e);
}
